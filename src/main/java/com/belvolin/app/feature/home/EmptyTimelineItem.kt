/*
 * Home row of type EMPTY_TIMELINE that holds the shared mutable LiveData for the selected cup
 * filter and season.
 */
package com.belvolin.app.feature.home

import androidx.lifecycle.MutableLiveData
import app.data.season.NamedEventFilter
import app.data.season.Season

class EmptyTimelineItem(val selectedCup: MutableLiveData<NamedEventFilter>, val selectedSeason: MutableLiveData<Season>): HomeItem {
    override fun getItemType(): HomeAdapter.ItemType {
        return HomeAdapter.ItemType.EMPTY_TIMELINE
    }
}
