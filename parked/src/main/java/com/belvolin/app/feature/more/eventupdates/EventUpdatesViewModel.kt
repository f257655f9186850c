/*
 * Builds the event-updates list by collecting events from the content repository's flow, sorting
 * them and wrapping each in an EventEntry. The list is then split into events at followed venues
 * and all other events. A new items list is published on each emission and on each call to
 * refreshItems. Flow errors go to showError, which is given errorMessage.
 */
package com.belvolin.app.feature.more.eventupdates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.R
import com.belvolin.app.data.shared.SharedRepository
import contentful.ContentfulRepository
import event.EventItem
import eventlist.EventComparator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import state.UiState
import util.showError

class EventUpdatesViewModel(
    private val contentfulRepository: ContentfulRepository,
    private val sharedRepository: SharedRepository
) : ViewModel() {

    val items = MutableLiveData<List<ListItem>>()
    val errorMessage = MutableLiveData<UiState>()
    /**
     * Holds the latest sorted emission for refreshItems to read. Before the first emission it is
     * empty, so the list holds only the header and the followed-venues title.
     */
    private var eventList: List<EventEntry> = emptyList()

    private val headerItem = HeaderItem()
    private val followedVenuesItem = TitleItem(
        R.string.loc_followed_venues_title,
        R.string.loc_followed_venues_description
    )
    private val followMoreItem = TitleItem(R.string.loc_follow_more_venues_title, null)

    private val scope: () -> Unit = ::refreshItems

    init {
        viewModelScope.launch {
            contentfulRepository.contentfulEventsFlow()
                .catch { showError(it, errorMessage) }
                .collect(EventsCollector())
        }
    }

    fun refreshItems() {
        // Partition keeps the comparator order inside each group. For example, with sorted events
        // A, B and C where only B is at a followed venue, the list shows B first and then A and C.
        val (followedEvents, otherEvents) = eventList.partition {
            sharedRepository.isFollowedVenue(it.event.venueId)
        }
        items.value = mutableListOf<ListItem>().apply {
            add(headerItem)
            add(followedVenuesItem)
            addAll(followedEvents)
            // The followed-venues title is always added, even when there are no followed events.
            // The follow-more title appears only when at least one event is at a venue that is not
            // followed.
            if (otherEvents.isNotEmpty()) {
                add(followMoreItem)
                addAll(otherEvents)
            }
        }
    }

    private inner class EventsCollector : FlowCollector<List<EventItem>> {

        override suspend fun emit(value: List<EventItem>) {
            // Sorting is done on the EventItem values before they are wrapped, so the comparator's
            // order carries through to the list.
            eventList = value.sortedWith(EventComparator()).map { EventEntry(it) }
            refreshItems()
        }
    }
}
