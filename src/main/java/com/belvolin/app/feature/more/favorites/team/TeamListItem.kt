package com.belvolin.app.feature.more.favorites.team

import app.ui2.DiffItem

/**
 * Item of a list of teams displayed by [TeamsAdapter].
 */
interface TeamListItem:DiffItem<TeamListItem> {

    /**
     * Selects the adapter view type, and therefore the view holder and decorations, for this item.
     */
    val itemType: TeamsAdapter.ViewType

    /** Implementation details of [DiffItem]. */
    companion object Defaults{
        /** A common way to determine if content and identity are the same, based on the item type only. */
        fun TeamListItem.isSameType(other: TeamListItem): Boolean  = itemType == other.itemType
    }
}
