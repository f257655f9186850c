/*
 * Builds the event-updates list. On creation it collects venues from the fetcher, sorts them by
 * city, wraps each in a VenueItem and rebuilds the list. Fetch errors go to state instead. Each
 * rebuild splits the venues by follow status and posts a header, section titles and venues to
 * items.
 */
package ui.eventupdates
import com.belvolin.app.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.contentful.AnnouncementRepository
import app.contentful.WorldCupVenuesFetcher
import app.util.ErrorReporter
import app.prefs.FollowPreferences
import app.state.WrappedError
import com.belvolin.app.feature.more.eventupdates.SectionTitleItem
import com.belvolin.app.feature.more.eventupdates.TitleItem
import com.belvolin.app.feature.more.eventupdates.UpdateItem
import com.belvolin.app.feature.more.eventupdates.VenueItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class EventUpdatesViewModel(private val contentfulRepository: AnnouncementRepository, val sharedRepository: FollowPreferences) : ViewModel() {
    val items: MutableLiveData<List<UpdateItem>> = MutableLiveData()
    val state: MutableLiveData<WrappedError> = MutableLiveData()
    private var rawEvents: List<UpdateItem> = emptyList()
    private val headerItem = TitleItem()
    private val primaryItem = SectionTitleItem(R.string.followed_long, R.string.world_event_descr)
    private val secondaryItem = SectionTitleItem(R.string.other_venues, null)

    /**
     * The observer does nothing until it is registered on a LiveData. The emitted set is ignored,
     * and follow status is read again from sharedRepository.
     */
    val eventsRefresher = Observer<Set<String>> { rebuildItems() }

    init {
        viewModelScope.launch {
            WorldCupVenuesFetcher(contentfulRepository).getWorldCupVenues()
                .catch { cause -> ErrorReporter.postError(cause, null, 2, state) }
                .collect { worldCupVenues ->
                    rawEvents = worldCupVenues.sortedBy { it.city }.map { VenueItem(it) }
                    rebuildItems()
                }
        }
    }

    private fun rebuildItems() {
        // The cast holds because rawEvents is only ever filled with VenueItem. Partition keeps the
        // city order in both halves.
        val (followed, unfollowed) = rawEvents.partition {
            val venueId = (it as VenueItem).venue.venueId
            sharedRepository.isOrganizerFollowed(venueId)
        }
        val combined: MutableList<UpdateItem> = ArrayList()
        combined.add(headerItem)
        combined.add(primaryItem)
        // The followed heading is always shown, even when no venue is followed.
        combined.addAll(followed)
        // The "other venues" heading appears only when at least one venue sits under it.
        if (unfollowed.isNotEmpty()) {
            combined.add(secondaryItem)
            combined.addAll(unfollowed)
        }
        // postValue can be called from any thread. If posts come quickly one after another,
        // observers may receive only the last list.
        items.postValue(combined)
    }
}
