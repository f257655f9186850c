package com.belvolin.app.feature.more.favorites

/**
 * Holds no data, so every MoreToFollowItem equals every other in both diff checks.
 */
class MoreToFollowItem : FavoritesListItem {

    override val itemType get() = AthletesAdapter.ItemType.MORE_TO_FOLLOW

    override fun isSameItem(other: FavoritesListItem): Boolean {
        return ListItemDefaults.hasSameItemType(this, other)
    }

    override fun hasSameContent(other: FavoritesListItem): Boolean {
        return ListItemDefaults.hasSameItemType(this, other)
    }
}
