/*
 * The live-now card row, reading the race and organizer id live data; every LiveNowItem matches
 * every other.
 */
package com.belvolin.app.feature.race

import androidx.lifecycle.MutableLiveData
import app.data.season.EventCompetition

class LiveNowItem(val raceData: MutableLiveData<EventCompetition>, val organizerId: MutableLiveData<String>) : RaceItem {
    override val type = RaceAdapter.ItemType.LIVE_NOW_CARD

    override fun isSameItem(other: RaceItem): Boolean = other is LiveNowItem
}
