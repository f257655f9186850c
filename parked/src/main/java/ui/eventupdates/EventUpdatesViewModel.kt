package ui.eventupdates
import com.belvolin.app.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.z_2
import app.contentful.AnnouncementRepository
import app.contentful.WorldCupVenuesFetcher
import app.errors.ErrorReporter
import app.live.ValueObserver
import app.prefs.FollowPreferences
import app.state.WrappedError
import app.ui.VenueOrder
import com.belvolin.app.feature.more.eventupdates.SectionTitleItem
import com.belvolin.app.feature.more.eventupdates.TitleItem
import com.belvolin.app.feature.more.eventupdates.UpdateItem
import com.belvolin.app.feature.more.eventupdates.VenueItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import va.B_2

class EventUpdatesViewModel(private val contentfulRepository: AnnouncementRepository, private val sharedRepository: FollowPreferences) : ViewModel() {
    private val items: z_2<List<UpdateItem>> = z_2()
    val state: z_2<WrappedError> = z_2()
    private var rawEvents: List<UpdateItem> = emptyList()
    private val headerItem = TitleItem()
    private val primaryItem = SectionTitleItem(R.string.followed_long, R.string.world_event_descr)
    private val secondaryItem = SectionTitleItem(R.string.other_venues, null)

    private val eventsRefresher = ValueObserver(2, this)

    init {
        viewModelScope.launch {
            B_2(WorldCupVenuesFetcher(contentfulRepository, null))
                .catch { cause -> ErrorReporter.postError(cause, null, 2, state) }
                .collect { worldCupVenues ->
                    rawEvents = worldCupVenues.sortedWith(VenueOrder(1)).map { VenueItem(it) }
                    rebuildItems()
                }
        }
    }

    private fun rebuildItems() {
        // partition keeps the sorted order within both groups.
        val (followed, unfollowed) = rawEvents.partition {
            val venueId = (it as VenueItem).venue.venueId
            sharedRepository.isOrganizerFollowed(venueId)
        }
        val combined: MutableList<UpdateItem> = ArrayList()
        combined.add(headerItem)
        // The header and the followed-section title are always shown, even with no followed
        // venues. The other-venues title is added only when some venues are unfollowed.
        combined.add(primaryItem)
        combined.addAll(followed)
        if (unfollowed.isNotEmpty()) {
            combined.add(secondaryItem)
            combined.addAll(unfollowed)
        }
        items.k(combined)
    }
}
