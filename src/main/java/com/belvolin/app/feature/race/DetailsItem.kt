/*
 * A single details row backed by the shared race live data; any two details items count as the
 * same row.
 */
package com.belvolin.app.feature.race

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.season.EventCompetition

class DetailsItem(val raceData: MutableLiveData<EventCompetition>) : ViewModel(), RaceItem {
    override val type = RaceAdapter.ItemType.DETAILS

    override fun isSameItem(other: RaceItem): Boolean = other is DetailsItem
}
