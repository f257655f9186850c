/*
 * Wraps one athlete summary as a favorites row of type ATHLETE, supplying the two checks the list
 * diffing uses to match rows and compare their contents.
 */
package com.belvolin.app.feature.more.favorites

import app.data.season.AthleteSummaryItem

class AthleteItem(
    val athlete: AthleteSummaryItem
) : FavoritesListItem {

    override val itemType get() = AthletesAdapter.ItemType.ATHLETE

    override fun isSameItem(other: FavoritesListItem): Boolean {
        other as AthleteItem
        return this.athlete == other.athlete
    }

    override fun hasSameContent(other: FavoritesListItem): Boolean {
        return other is AthleteItem && this.athlete.ibuId == other.athlete.ibuId
    }
}
