/*
 * Loads venues from the repository as a flow, sorts each emission with `VenueComparator`, and
 * posts a display list with the header item first. Flow errors go to `uiState` through
 * `ErrorReporter`. `error` and `items` return the same LiveData objects.
 */
package com.belvolin.app.feature.more.venues

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentful.AnnouncementRepository as ContentfulRepository
import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import sorting.VenueComparator
import app.state.WrappedError as UiState

class VenuesViewModel(contentfulRepository: ContentfulRepository) : ViewModel() {

    val uiState = MutableLiveData<UiState>()

    val displayItems = MutableLiveData<List<VenueItem>>()

    val header = TitleItem()

    private var venues = emptyList<VenueEntry>()

    init {
        viewModelScope.launch {
            contentfulRepository.loadVenues()
                .catch { ErrorReporter.report(it, liveData = uiState) }
                .collect {
                    // Each emission replaces the earlier venues, so the list is rebuilt whole. For
                    // example, three venues give four items: the header, then the three sorted
                    // entries.
                    venues = it.sortedWith(VenueComparator()).map { VenueEntry(it) }
                    val items = mutableListOf<VenueItem>()
                    items += header
                    items += venues
                    // `postValue` is used because the collector runs in the coroutine rather than
                    // as a direct assignment.
                    displayItems.postValue(items)
                }
        }
    }

    // The names the venues screen observes.
    val error get() = uiState
    val items get() = displayItems
}
