/*
 * Builds the ordered list of home screen rows and publishes it through homeItems. The section and
 * topic objects are created once and reused. updateItems rebuilds the list from them plus the
 * cached previous and upcoming competitions, the featured live card and the ad divider.
 * setCompetitionsByEventId loads an event's competitions unless the request is a throttled repeat.
 * The collector splits the results by start time and live flag, sets the topic LiveData, then
 * calls updateItems. On a load failure the list is rebuilt from the state held and the error is
 * posted to errorEvent.
 */
package com.belvolin.app.feature.home

import app.ads.AdRepository
import app.ads.AdUnit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.ContentCardsViewModel
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeAdapter.ItemType
import app.data.season.EventCompetition
import app.data.season.ResultsCache
import app.data.season.SeasonRepository
import app.contentful.AnnouncementRepository
import app.di.BaseApplication
import app.util.ErrorReporter
import app.eventinformation.EventInformationViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.state.WrappedError
import app.timeline.TimelineViewModel
import app.ui2.LocalizedDateFormatter
import app.ui2.ThrottleTimestamp
import java.util.concurrent.atomic.AtomicReference

class HomeViewModel(
    context: BaseApplication,
    private val adRepository: AdRepository,
    private val competitionRepository: ResultsCache,
    seasonRepository: SeasonRepository,
    contentfulRepository: AnnouncementRepository,
    customDateTimeFormat: LocalizedDateFormatter,
) : ViewModel() {

    val headerBlock = CupSelectorViewModel(context, competitionRepository, seasonRepository, contentfulRepository)
    val competitionSection = TimelineViewModel(competitionRepository, customDateTimeFormat)
    private val seasonSection = EmptyTimelineItem(headerBlock.seasonSelection, headerBlock.competitionList)
    val liveSection = ContentCardsViewModel(viewModelScope, competitionRepository)
    private val contentfulSection = EventInformationViewModel(this, contentfulRepository)
    private val adSection = BackgroundTopItem()

    val amountTopic = AmountAndButtonTopic()
    private val iconTopic = IconTopic()
    private val emptyState = EmptyScheduleItem()

    /**
     * Replaced with a new list on every updateItems call, never changed in place.
     */
    val homeItems = MutableLiveData(listOf<HomeItem>())

    val errorEvent = MutableLiveData<WrappedError>()

    /**
     * Null means not loaded yet, which is not the same as an empty list: when both lists are null,
     * updateItems shows the topics without rows instead of the empty state.
     */
    private var previousCompetitions: List<EventCompetition>? = null
    private var upcomingCompetitions: List<EventCompetition>? = null
    private var featuredCompetition: LiveNowCardItem? = null
    /**
     * Stays null until the ad container is created, and until then no divider sits between
     * previous and upcoming rows.
     */
    var divider: AdItem? = null

    /**
     * Indexed by competition statusId, and index 0 is never read.
     */
    private val sectionTitles: Array<String> = context.resources.getStringArray(R.array.season_event_status_section)

    private val emptyText = context.resources.getString(R.string.no_previous_races)
    private val defaultText = context.resources.getString(R.string.past_races)

    private val refreshThrottle = ThrottleTimestamp(10_000L)
    /**
     * getAndSet stores the new id and returns the old one in one step, so a repeated id can be
     * detected.
     */
    private val selectedEventId = AtomicReference<String?>(null)

    init {
        // Publishes a first list before any competitions or ad are loaded.
        updateItems()

        viewModelScope.launch {
            // The list is rebuilt once the divider is assigned so the ad row appears.
            divider = AdItem(adRepository.createAdContainer(AdUnit.HOME)).also { updateItems() }
        }
    }

    /**
     * Returns an empty list when includeButton is false. With four titles, statusId 2 gives
     * sectionTitles[2], while statusId 0 or 4 gives an empty label.
     */
    private fun createCompetitionItems(
        list: List<EventCompetition>,
        type: ItemType,
        includeButton: Boolean,
    ) = list.takeIf { includeButton }?.map { item ->
        val s = if (item.statusId in 1 until sectionTitles.size) sectionTitles[item.statusId] else ""
        // The selected event's name is read at build time for each item.
        val selectedEvent = competitionSection.selectedItemData.value

        CompetitionItem(item, s, selectedEvent?.seasonEvent?.name, type)
    } ?: listOf()

    fun setCompetitionsByEventId(eventId: String?) {
        // A null id loads nothing and keeps the cached competitions.
        if (eventId == null) {
            updateItems()
            return
        }

        // If the id changed, the result is true and tryRefresh is not called. For "a" followed by
        // "a", getAndSet returns "a", so tryRefresh alone decides whether to reload.
        val newCompetitions = selectedEventId.getAndSet(eventId) != eventId || refreshThrottle.tryRefresh()

        // A throttled repeat still rebuilds the list from the state held, as the cup picked
        // again may follow an empty one.
        if (!newCompetitions) return updateItems()

        viewModelScope.launch {
            competitionRepository.getCompetitionsByEventId(eventId)
                .catch { e ->
                    updateItems()
                    // Runs after the list is rebuilt, so the screen keeps its previous data.
                    ErrorReporter.postError(e, null, 2, errorEvent)
                }
                .collect(
                    CompetitionsLoadedCollector(this@HomeViewModel)
                )
        }
    }

    /**
     * True when the timeline has no value yet or any item has an id. False for an empty timeline
     * or one whose items all lack ids, which swaps in seasonSection.
     */
    private fun showCompetitions() = competitionSection.timelineItemsData.value?.any {
        it.id != null
    } ?: true

    private fun updateItems() {
        // The header block is always the first row.
        val newHomeItems = mutableListOf<HomeItem>(headerBlock).apply {
            if (showCompetitions()) {
                add(competitionSection)
                add(contentfulSection)
            } else {
                add(seasonSection)
            }

            // Present only while an upcoming competition is live.
            featuredCompetition?.let { add(it) }

            add(liveSection)
            add(adSection)

            val eventExists = showCompetitions()

            if (eventExists) {
                val prevList = previousCompetitions
                val upList = upcomingCompetitions

                val showDefaultMessage = prevList == null && upList == null
                // Both null gives the default message, previous [] with upcoming [x] shows lists,
                // and both empty falls through to the empty state.
                val showAnyList = !prevList.isNullOrEmpty() || !upList.isNullOrEmpty()

                if (showDefaultMessage || showAnyList) {
                    // When both lists are non-empty, amountTopic heads the previous rows and
                    // iconTopic heads the upcoming ones. Otherwise a single iconTopic comes first.
                    val hasItems = !prevList.isNullOrEmpty() && !upList.isNullOrEmpty()
                    // Previous rows are built only while buttonVisible is true. The collector sets
                    // it true when there are no upcoming competitions, and refresh rebuilds the
                    // list after it changes.
                    val displayButton = amountTopic.buttonVisible.value == true

                    addAll(buildList<HomeItem> {
                        if (hasItems) add(amountTopic) else add(iconTopic)
                        addAll(createCompetitionItems(prevList ?: listOf(), ItemType.PREVIOUS_COMPETITION, displayButton))
                        divider?.let { add(it) }
                        if (hasItems) add(iconTopic)
                        addAll(createCompetitionItems(upList ?: listOf(), ItemType.UPCOMING_COMPETITION, true))
                    })
                } else {
                    add(iconTopic)
                    add(emptyState)
                }
            } else {
                add(iconTopic)
                add(emptyState)
            }
        }

        // setValue must run on the main thread, which holds for the init call and for
        // viewModelScope coroutines.
        homeItems.value = newHomeItems
    }

    /**
     * Splits the loaded competitions into previous and upcoming ones and refreshes the home items.
     */
    private class CompetitionsLoadedCollector(private val homeViewModel: HomeViewModel) : FlowCollector<List<EventCompetition>> {
        override suspend fun emit(value: List<EventCompetition>) {
            val filterIterator = value.iterator()
            val past = mutableListOf<EventCompetition>()
            val upcoming = mutableListOf<EventCompetition>()

            while (filterIterator.hasNext()) {
                val it = filterIterator.next()
                // Positive once the start time has passed.
                val difference = System.currentTimeMillis() - it.startTime.millis

                // A live competition counts as upcoming even after it has started.
                val isPrevious = difference > 0 && !it.isLive
                if (isPrevious) {
                    past.add(it)
                    continue
                } else {
                    upcoming.add(it)
                }
            }

            // Both lists are sorted by ascending start time.
            homeViewModel.upcomingCompetitions = upcoming.toList()
                .sortedBy { it.startTime }
                .toList()

            homeViewModel.previousCompetitions = past.toList()
                .sortedBy { it.startTime }
                .toList()

            // featuredCompetition becomes the first live upcoming competition. If none is live, it
            // is cleared.
            homeViewModel.upcomingCompetitions?.let { list ->
                homeViewModel.featuredCompetition = list.firstOrNull { it.isLive }?.let {
                    LiveNowCardItem(
                        it,
                        homeViewModel.competitionSection.selectedItemData.value?.seasonEvent?.name,
                    )
                }
            }

            homeViewModel.amountTopic.buttonVisible.value = homeViewModel.upcomingCompetitions.isNullOrEmpty()
            // The amount shown is the count of previous competitions.
            homeViewModel.amountTopic.amount.value = homeViewModel.previousCompetitions?.size

            when {
                // Upcoming present gives defaultText, only previous present gives emptyText, and
                // neither gives defaultText.
                homeViewModel.upcomingCompetitions.isNullOrEmpty().not() -> homeViewModel.iconTopic.title.value = homeViewModel.defaultText
                homeViewModel.previousCompetitions.isNullOrEmpty().not() -> homeViewModel.iconTopic.title.value = homeViewModel.emptyText
                else -> homeViewModel.iconTopic.title.value = homeViewModel.defaultText
            }

            // Runs last so the rebuild sees every field set above.
            homeViewModel.updateItems()
        }
    }

    /** Rebuilds the home items from the state already held, e.g. once past races are shown or hidden. */
    fun refresh() = updateItems()
}
