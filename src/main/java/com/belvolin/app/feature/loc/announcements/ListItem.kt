/*
 * The shared type for announcement list rows, exposing the view type that the adapter and each
 * row's diff checks compare.
 */
package com.belvolin.app.feature.loc.announcements

import app.ui2.DiffItem
import com.belvolin.app.feature.loc.announcements.AnnouncementsAdapter.ItemViewType

interface ListItem : DiffItem<ListItem> {

    val viewType: ItemViewType

    object ViewTypeComparison {
        fun haveSameViewType(item: ListItem, other: ListItem): Boolean {
            return item.viewType == other.viewType
        }
    }
}
