/*
 * Row type for the "more to follow" entry; it carries no data, so both diff checks only ask
 * whether the other row has the same type.
 */
package com.belvolin.app.feature.more.favorites

import com.belvolin.app.feature.more.favorites.FavoritesListItem.ListItemDefaults

class MoreToFollowItem : FavoritesListItem {

    override val itemType get() = AthletesAdapter.ItemType.MORE_TO_FOLLOW

    override fun isSameItem(other: FavoritesListItem): Boolean {
        return ListItemDefaults.hasSameItemType(this, other)
    }

    override fun hasSameContent(other: FavoritesListItem): Boolean {
        return ListItemDefaults.hasSameItemType(this, other)
    }
}
