/*
 * Holds the race screen state and builds its row list. updateItems assembles these rows in order:
 * details, then either the live card or the countdown, the topic row, an optional relay toggle, a
 * capped slice of result rows, and optional view-more and weather rows. It then posts the list and
 * the index of the first flagged row. It does nothing until raceTopicViewModel is set. A forever
 * observer on the followed athletes is registered in init and removed in onCleared.
 */
package com.belvolin.app.feature.race

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.contentful.AnnouncementRepository
import app.data.season.EventCompetition
import app.data.season.EventCompetition.CompetitionType
import app.data.season.ResultsCache
import elnolor.DeferredAthleteAction
import app.prefs.FollowPreferences
import app.state.WrappedError
import app.data.season.ResultListKind
import app.person.RaceSection
import com.belvolin.app.feature.competitions.ResultItemViewModel
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicReference

class RaceViewModel(val competitionRepository: ResultsCache, val sharedRepository: FollowPreferences, val contentfulRepository: AnnouncementRepository) : ViewModel() {

    val raceData = MutableLiveData<EventCompetition>()
    val toggleState = MutableLiveData<ToggleState>()
    /**
     * Read by updateItems after the topic check, so it must be set before raceTopicViewModel.
     */
    lateinit var displayedItemModels: List<ResultItemViewModel>
    val items = MutableLiveData<List<RaceItem>>(listOf())
    val organizerId = MutableLiveData<String>()
    private val detailsItem = DetailsItem(raceData)
    private val buttonItem = AdditionalTopicItem()
    private val liveNowItem = LiveNowItem(raceData, organizerId)
    val countdownItem = CountdownTimerItem()
    val viewMoreItem = ViewMoreItem()
    val weatherItem = WeatherItem()
    val weather = MutableLiveData<WrappedError>()

    var showCountdown = false
    lateinit var raceTopicViewModel: RaceItem
    var resultItemModels = ArrayList<ResultItemViewModel>()
    var hasFooter = false
    /** A start list may show the countdown. */
    var isStartList: Boolean
        get() = showCountdown
        set(value) { showCountdown = value }
    val resultStatus = MutableLiveData<ResultListKind>()
    /** List position (and offset) of the first followed row, to scroll to once. */
    val scrollPosition = MutableLiveData<Pair<Int, Int>>()

    private val dataObserver = Observer<Set<String>> {
        followed -> resultItemModels.forEach { if (!it.row.isTeam) it.flagged.value = followed.contains(it.row.ibuId) } // the stars follow the followed set
    }

    init {
        // observeForever has no lifecycle, so only onCleared ends this subscription.
        sharedRepository.followedAthletesLive.observeForever(dataObserver)
    }

    fun isRelayRace() = raceData.value?.run {
        competitionType?.isRelay
    } ?: false

    fun updateItems() {
        if (!::raceTopicViewModel.isInitialized) return

        val isCountdownItem = showCountdown
        val takeSize = displayedItemModels.size
        var items = displayedItemModels
        val race = raceData.value
        // The visible count from view-more plus one, with null counting as 0.
        val toggleState = viewMoreItem.run { (visibleCountLiveData.value ?: 0) + 1 }
        val legs = (race?.legs ?: 0) + 1
        // Pursuit, sprint and relay scale by legs plus one. A relay with 4 legs and a visible
        // count of 1 gives 2 × 5 = 10, so up to 100 rows. Other types give 10 rows per step.
        val size = race?.competitionType?.let {
            when (it) {
                CompetitionType.PURSUIT, CompetitionType.SPRINT, CompetitionType.RELAY -> toggleState * (1 * legs)
                else -> toggleState
            }
        } ?: toggleState
        val maxToggle = size * 10
        // The smaller of the cap and the available rows.
        val take = if (maxToggle > takeSize) takeSize else maxToggle
        // Computed before filtering, so view-more depends on the cap and not on the filtered
        // count.
        val hasHiddenItems = take < items.size
        items = items.subList(0, take)
        items = items.filter { item ->
            if (item.isResultListCountry || item.anchor?.run { visibleLive.value } ?: true) {
                return@filter true
            }
            return@filter false
        }
        val newItems = mutableListOf<RaceItem>().also { newItems ->
            newItems.add(detailsItem)
            if (race?.isLive == true) {
                newItems.add(liveNowItem)
            } else if (race?.isPassedAndEndedRecently == true) {
                newItems.add(liveNowItem)
            } else if (isCountdownItem && race?.startTime?.run {
                        isAfter(DateTime().let { time ->
                            time.withMillisOfDay(0)
                        })
                    } == true) {
                newItems.add(countdownItem)
            }
            newItems.add(raceTopicViewModel)
            // The relay toggle is left out in countdown mode.
            if (isRelayRace() && !isCountdownItem) {
                newItems.add(buttonItem)
            }
            newItems.addAll(items)
            if (hasHiddenItems) {
                newItems.add(viewMoreItem)
            }
            if (hasFooter) {
                newItems.add(weatherItem)
            }
        }

        this.items.value = newItems
        // The index counts the header rows added above, and the offset is always 0.
        newItems.indexOfFirst { it is ResultItemViewModel && it.flagged.value == true }.takeIf { it >= 0 }?.let { scrollPosition.value = it to 0 }
    }

    override fun onCleared() {
        sharedRepository.followedAthletesLive.removeObserver(dataObserver)
    }

    class ToggleState(val active: Boolean, val visible: Boolean)

    val lastOrganizerId = AtomicReference<String?>()

    /** The result rows grouped by team (relay) or row, each group in rank order. */
    private val lazyValue = lazy(DeferredAthleteAction(1, this))

    /**
     * Reads the lateinit raceTopicViewModel, which throws if it is called before that property is
     * set.
     */
    fun setCategory(section: RaceSection) {
        (raceTopicViewModel as? ResultTopicItem)?.selectedCategory = section
        resultItemModels.forEach { it.setCategory(section) }
        updateItems()
    }

    /**
     * coroutineScope suspends until the coroutine and any children it launches in this scope
     * finish.
     */
    suspend fun setEventAndRaceId(eventId: String, raceId: String, forceStartList: Boolean) = kotlinx.coroutines.coroutineScope {
        SetEventAndRaceIdCoroutine(this@RaceViewModel, eventId, raceId, forceStartList)(this)
    }

    class ItemOrderComparator(private val viewModel: RaceViewModel) : Comparator<ResultItemViewModel> {
        override fun compare(o1: ResultItemViewModel, o2: ResultItemViewModel): Int {
            // Country rows rank −1, so they sort before rows with a non-negative resultOrder. For
            // example, a country row against resultOrder 3 gives −1 < 3, so the country row comes
            // first.
            val rank = o1.takeIf { it.isResultListCountry }?.run { -1 }
                    ?: run { o1.row.resultOrder }
            val rank2 = o2.takeIf { it.isResultListCountry }?.run { -1 }
                    ?: run { o2.row.resultOrder }
            return compareValues(rank, rank2)
        }
    }

    companion object {
        val ResultItemViewModel.isResultListCountry
            get() = type == RaceAdapter.ItemType.RESULT_LIST_COUNTRY
    }
}
