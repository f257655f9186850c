/*
 * Wraps one EventCompetition as a stats row, identified by its raceId and counted unchanged only
 * when the whole competition value is equal.
 */
package com.belvolin.app.feature.stats

import app.data.season.EventCompetition

class CompetitionItem(val competition: EventCompetition) : StatsItem {
    override val type: StatsAdapter.ItemType get() = StatsAdapter.ItemType.COMPETITION

    override fun isSameItem(other: StatsItem): Boolean =
        hasSameType(other) && (other as CompetitionItem).competition.raceId == competition.raceId

    override fun isContentSame(other: StatsItem): Boolean =
        (other as CompetitionItem).competition == competition
}
