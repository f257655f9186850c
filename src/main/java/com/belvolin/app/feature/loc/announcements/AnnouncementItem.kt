/*
 * Wraps one announcement as a list row: rows count as the same item when their announcement ids
 * match, and as having the same content only if highlighted also matches.
 */
package com.belvolin.app.feature.loc.announcements

import com.belvolin.app.feature.loc.announcements.AnnouncementsAdapter.ItemViewType

class AnnouncementItem (
    val announcement: LocAnnouncement,
    val highlighted: Boolean,
    val pinned: Boolean
) : ListItem {
    override val viewType = ItemViewType.ANNOUNCEMENT

    override fun isSameItem(other: ListItem): Boolean {
        return other is AnnouncementItem && this.announcement.id == other.announcement.id
    }

    override fun hasSameContent(other: ListItem): Boolean {
        // Compares view types before casting other, so comparing against a title row returns false
        // instead of throwing a ClassCastException.
        return ListItem.ViewTypeComparison.haveSameViewType(this, other) && announcement.id == (other as AnnouncementItem).announcement.id &&
            highlighted == other.highlighted
    }
}
