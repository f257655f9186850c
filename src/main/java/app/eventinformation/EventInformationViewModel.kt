/*
 * Wraps the event-information block of the home list as a ViewModel that is also a HomeItem.
 * `combined` pairs the competition section's timeline items with venue ids loaded once from the
 * announcement repository. Whichever source changes, it re-emits with the other side's latest
 * value, or an empty list before that side has one. Equality and hashing look only at the timeline
 * items, so a change in the ids alone does not make the list see a different item.
 */
package app.eventinformation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentful.AnnouncementRepository
import app.data.season.DiffableItem
import app.util.ErrorReporter
import com.belvolin.app.feature.home.HomeAdapter
import com.belvolin.app.feature.home.HomeItem
import com.belvolin.app.feature.home.HomeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class EventInformationViewModel(
        val homeViewModel: HomeViewModel,
        private val contentfulRepository: AnnouncementRepository
) : ViewModel(), HomeItem {

    override fun getItemType(): HomeAdapter.ItemType = HomeAdapter.ItemType.EVENT_INFORMATION

    /**
     * Uses HomeItem's default implementation unchanged.
     */
    override fun isSameItem(other: HomeItem): Boolean = super.isSameItem(other)

    private val titles = MutableLiveData<List<String>>()
    val combined = MediatorLiveData<Pair<List<DiffableItem>, List<String>>>()

    init {
        combined.addSource(homeViewModel.competitionSection.timelineItemsData) {
            // Runs on the main thread through LiveData dispatch, so reading titles.value here sees
            // the last posted list.
            combined.value = Pair(it, titles.value ?: emptyList())
        }
        combined.addSource(titles) {
            combined.value = Pair(homeViewModel.competitionSection.timelineItemsData.value
                    ?: emptyList(), it)
        }

        // Fetch failures are reported instead of ending the scope; titles keep each venue's
        // organizer id.
        viewModelScope.launch {
            // Venues with a null id are dropped, and postValue lets the flow emit from any
            // dispatcher.
            contentfulRepository.loadVenues()
                    .catch { ErrorReporter.report(it, null, 2, homeViewModel.errorEvent) }
                    .collect { venues -> titles.postValue(venues.mapNotNull { it.id }) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        val that = other as EventInformationViewModel

        // Titles take no part in equality: two instances with equal timeline values are equal even
        // if their venue ids differ.
        return if (homeViewModel.competitionSection.timelineItemsData.value != that.homeViewModel.competitionSection.timelineItemsData.value) false else true
    }

    /**
     * A null timeline value hashes to 0 through Kotlin's nullable hashCode, which keeps this
     * consistent with equals.
     */
    override fun hashCode(): Int = homeViewModel.competitionSection.timelineItemsData.value.hashCode()
}
