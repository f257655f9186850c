/*
 * Stats row for one season event, reported with the NO_COMPETITIONS view type; rows are the same
 * item when event ids match, and contents match only by identity.
 */
package com.belvolin.app.feature.stats

import app.data.season.SeasonEvent

internal class EventItem2(val event: SeasonEvent) : StatsItem {
    override val type get() = StatsAdapter.ItemType.NO_COMPETITIONS

    override fun areItemsTheSame(other: StatsItem): Boolean {
        return StatsItem.Defaults.hasSameType(this, other) && (other as EventItem2).event.id == event.id
    }

    override fun areContentsTheSame(other: StatsItem): Boolean {
        return this == other
    }
}
