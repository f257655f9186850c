/*
 * Wraps one SeasonEvent as a stats row, identified by its id and counted unchanged only when the
 * whole event value is equal.
 */
package com.belvolin.app.feature.stats

import app.data.season.SeasonEvent

class EventItem(val event: SeasonEvent, val highlighted: Boolean) : StatsItem {
    override val type: StatsAdapter.ItemType get() = StatsAdapter.ItemType.EVENT

    override fun isSameItem(other: StatsItem): Boolean =
        hasSameType(other) && (other as EventItem).event.id == event.id

    override fun isContentSame(other: StatsItem): Boolean =
        (other as EventItem).event == event
}
