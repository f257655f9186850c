/*
 * A header row with no data of its own: it matches any other title row as both the same item and
 * the same content, and never matches an announcement row.
 */
package com.belvolin.app.feature.loc.announcements

import com.belvolin.app.feature.loc.announcements.AnnouncementsAdapter.ItemViewType

class TitleItem : ListItem {
    override val viewType = ItemViewType.TITLE

    override fun isSameItem(other: ListItem): Boolean {
        return ListItem.ViewTypeComparison.haveSameViewType(this, other)
    }

    override fun hasSameContent(other: ListItem): Boolean {
        return ListItem.ViewTypeComparison.haveSameViewType(this, other)
    }
}
