/*
 * Common contract for favorites rows: a DiffItem that also reports its adapter type, plus a shared
 * type check.
 */
package com.belvolin.app.feature.more.favorites

import app.ui2.DiffItem

interface FavoritesListItem : DiffItem<FavoritesListItem> {

    object ListItemDefaults {
        fun hasSameItemType(a: FavoritesListItem, other: FavoritesListItem): Boolean =
            a.itemType == other.itemType
    }

    val itemType: AthletesAdapter.ItemType
}
