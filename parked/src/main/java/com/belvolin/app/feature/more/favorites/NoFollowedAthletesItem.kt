package com.belvolin.app.feature.more.favorites

/**
 * Holds no data, so every NoFollowedAthletesItem matches every other in both diff checks.
 */
class NoFollowedAthletesItem : FavoritesListItem {

    override val itemType get() = AthletesAdapter.ItemType.NO_FOLLOWED_ATHLETES

    override fun isSameItem(other: FavoritesListItem): Boolean {
        return ListItemDefaults.hasSameItemType(this, other)
    }

    override fun hasSameContent(other: FavoritesListItem): Boolean {
        return ListItemDefaults.hasSameItemType(this, other)
    }
}
