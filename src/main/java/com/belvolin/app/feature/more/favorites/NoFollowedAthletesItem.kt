/*
 * Row type for the empty-list placeholder; it carries no data, so both diff checks only ask
 * whether the other row has the same type.
 */
package com.belvolin.app.feature.more.favorites

import com.belvolin.app.feature.more.favorites.FavoritesListItem.ListItemDefaults

class NoFollowedAthletesItem : FavoritesListItem {

    override val itemType get() = AthletesAdapter.ItemType.NO_FOLLOWED_ATHLETES

    override fun isSameItem(other: FavoritesListItem): Boolean {
        return ListItemDefaults.hasSameItemType(this, other)
    }

    override fun hasSameContent(other: FavoritesListItem): Boolean {
        return ListItemDefaults.hasSameItemType(this, other)
    }
}
