package com.belvolin.app.feature.home

import app.data.season.EventCompetition

/**
 * A previous or upcoming race row: badgeText is its status label, title the selected event's name
 * (shown on the live screen when the race is live).
 */
class CompetitionItem(
    val race: EventCompetition,
    val badgeText: String,
    val title: String?,
    private val type: HomeAdapter.ItemType,
) : HomeItem {
    override fun getItemType(): HomeAdapter.ItemType = type

    /** The same race is the same row. */
    override fun isSameItem(other: HomeItem): Boolean =
        other is CompetitionItem && race.raceId == other.race.raceId

    /** Content changes whenever the race, its label or the title differ. */
    override fun hasSameContent(other: HomeItem): Boolean =
        other is CompetitionItem && race == other.race && badgeText == other.badgeText && title == other.title
}
