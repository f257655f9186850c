package com.belvolin.app.feature.more.venues

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contentful.ContentfulRepository
import errors.handleError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import sorting.VenueComparator
import uistate.UiState

class VenuesViewModel(contentfulRepository: ContentfulRepository) : ViewModel() {

    val uiState = MutableLiveData<UiState>()

    val displayItems = MutableLiveData<List<DisplayItem>>()

    val header = VenuesHeader()

    private var venues = emptyList<VenueItem>()

    init {
        viewModelScope.launch {
            // A load error goes to uiState and ends collection; displayItems keeps its last list.
            contentfulRepository.loadVenues()
                .catch { handleError(it, uiState = uiState) }
                .collect {
                    // Each emission replaces venues in full.
                    venues = it.sortedWith(VenueComparator()).map { VenueItem(it) }
                    val items = mutableListOf<DisplayItem>()
                    // The header is always the first item, ahead of the sorted venues.
                    items += header
                    items += venues
                    // If several lists are posted before the main thread runs, only the last is
                    // delivered.
                    displayItems.postValue(items)
                }
        }
    }
}
