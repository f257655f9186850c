/*
 * Wraps an athlete summary as a list row that is matched by ibuId and counts as changed only when
 * its followed flag or nationality differs.
 */
package com.belvolin.app.feature.athletes

import app.data.season.AthleteSummaryItem

class AthleteSearchResultItem(val athlete: AthleteSummaryItem) : ListItem {
    override fun getViewType() = AthletesAdapter.ViewType.ATHLETE_SEARCH_RESULT

    override fun isItemSame(other: ListItem) = other.getViewType() == getViewType() &&
            other is AthleteSearchResultItem &&
            other.athlete.ibuId == athlete.ibuId

    /**
     * The unchecked cast relies on isItemSame having already confirmed the same row type.
     */
    override fun isContentSame(other: ListItem) = other.let { item ->
        (item as AthleteSearchResultItem)
        val followed = athlete.followed == item.athlete.followed
        val nationality = athlete.nationality == item.athlete.nationality
        followed && nationality
    }
}
