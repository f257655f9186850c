/*
 * Loads one organizer's competition and content, merges them, and publishes a flat list of typed
 * rows through items. The init coroutine reads organizerId from saved state and combines the
 * competition and content flows. Each combined emission refills the overview header, countdown,
 * current and upcoming events, and FAQ fields, then starts announcement loading. loadAnnouncements
 * collects announcements, updates the unread and total counts, and calls buildItems. buildItems
 * assembles the rows from these shared fields, but only after overviewTitle has been set. Failures
 * in either stage are reported through errorState.
 */
package com.belvolin.app.feature.loc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.R
import com.belvolin.app.data.shared.SharedRepository
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import competitions.CompetitionRepository
import contentful.ContentfulRepository
import extensions.setErrorState
import formatting.CustomDateTimeFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDateTime
import state.UiState
import worlddata.WorldDataProvider

class LocViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val competitionRepository: CompetitionRepository,
    private val contentfulRepository: ContentfulRepository,
    private val worldDataProvider: WorldDataProvider,
    private val sharedRepository: SharedRepository,
    private val customDateTimeFormat: CustomDateTimeFormat,
) : ViewModel() {

    /**
     * buildItems replaces the whole list on each rebuild instead of changing it in place.
     */
    val items: MutableLiveData<List<ListItem>> = MutableLiveData(emptyList())
    val errorState: MutableLiveData<UiState> = MutableLiveData()

    private lateinit var overviewTitle: OverviewHeaderItem
    /**
     * Starts at 0 and is later set to a day count, or null when there is no future event.
     * buildItems only shows it when it is above 0.
     */
    private val eventsCount: EventCountItem = EventCountItem().apply { count = 0 }
    private val announcementsHeader: AnnouncementCountItem = AnnouncementCountItem()

    /**
     * Non-null only if an event was in progress when the flows last emitted.
     */
    private var currentEvent: EventItem? = null
    private val eventsHeader: SectionHeaderItem = SectionHeaderItem()
    private val upcomingHeader: SectionItem = SectionItem(R.drawable.ic_events, R.string.loc_upcoming_events)
    private val ongoingHeader: SectionItem = SectionItem(R.drawable.ic_events, R.string.loc_ongoing_event)
    private var upcomingEvents: List<EventItem> = emptyList()

    private val faqHeader: SectionItem = SectionItem(R.drawable.ic_question, R.string.loc_faq)
    private var faqItems: List<FaqItem> = emptyList()

    /**
     * Lets only one announcements collection run at a time.
     */
    private var announcementsJob: Job? = null
    private var announcements: List<LocAnnouncement> = emptyList()

    val organizerName: MutableLiveData<String> = MutableLiveData()

    init {
        viewModelScope.launch {
            with(savedStateHandle) {
                // Without organizerId the coroutine ends here and nothing loads, so items stays an
                // empty list.
                val organizerId: String = get<String>("organizerId") ?: run {
                    return@launch
                }

                // load competitions of specific organizer
                val competitionFlow = competitionRepository.loadCompetition(organizerId)
                // load organizer content
                val contentFlow = contentfulRepository.loadContent(organizerId)

                // combine waits until both flows have emitted once, then emits again when either
                // one does. The block below then reruns with the latest pair.
                combine(competitionFlow, contentFlow) { competition, content ->
                    competition to content
                }.catch {
                    // Handles failures from either upstream flow; collection stops after an error
                    // is caught.
                    errorState.setErrorState(error = it)
                }.collect { (competition, announcements) ->
                    organizerName.postValue(announcements?.organizerName)
                    // buildItems checks whether this lateinit field is initialized before it
                    // builds anything.
                    overviewTitle = OverviewHeaderItem(
                        competition = competition,
                        favorite = MutableLiveData(sharedRepository.isFavorite(competition.id)),
                        organizerDescription = announcements?.description,
                        worldRank = worldDataProvider.getWorldRank(competition.countryCode)
                    )

                    // find upcoming event
                    val now = DateTime()
                    // Takes the event with the earliest start among those whose start is after now.
                    val upcomingEvent = competition.events.filter { it.start.isAfter(now) }
                        .minByOrNull { it.start }
                    // daysBetween counts whole days. An event 2 days and 5 hours away gives 2,
                    // while one less than 24 hours away gives 0, so no countdown row is shown.
                    eventsCount.count = upcomingEvent?.let { event ->
                        Days.daysBetween(now, event.start).days
                    }

                    // prepare events
                    competition.events.sortedBy { event -> event.start }
                        .map { event ->
                            EventItem(
                                id = event.id,
                                start = event.start,
                                end = event.end,
                                eventDate = customDateTimeFormat.format(event.start, event.end),
                                disciplineCode = event.name,
                                eventCity = announcements?.eventDetails?.find {
                                    // eventCity is null when content is null or no event detail
                                    // has a matching eventId.
                                    it.eventId == event.id
                                }?.location,
                                userId = emptyList(),
                            )
                        }.let { events ->
                            val now = LocalDateTime()
                            // The comparisons are strict, so an event starting exactly now does
                            // not count as current. Times are compared as local date-times.
                            currentEvent = events.find {
                                now > it.start.toLocalDateTime() && now < it.end.toLocalDateTime()
                            }

                            // build event list
                            // filter current event from all events
                            upcomingEvents = events.filterNot {
                                // Drops the current event and any event that has already started,
                                // leaving future events in start order. The next step keeps the
                                // two earliest, so five future events become two.
                                it.id == currentEvent?.id || it.start.toLocalDateTime() <= now
                            }
                                .let {
                                    // limit result if more than 2
                                    if (it.size > 2) {
                                        it.take(2)
                                    } else {
                                        it
                                    }
                                }
                        }

                    // prepare faq
                    faqItems = announcements?.faqSection?.items?.map {
                        // A missing FAQ section gives an empty list, which hides the FAQ block.
                        FaqItem(question = it)
                    } ?: emptyList()

                    // prepare announcements
                    announcementsHeader.competitionId = competition.id
                    // This looks up favorite by organizerId, but buildItems later overwrites it
                    // with the value for the competition id.
                    announcementsHeader.favorite.postValue(sharedRepository.isFavorite(organizerId))
                    // Runs on every combined emission, but does nothing while an earlier
                    // announcements job is still active.
                    loadAnnouncements(organizerId)
                }
            }
        }
    }

    private fun buildItems() {
        // check if overviewTitle is initialized
        if (!this::overviewTitle.isInitialized) {
            return
        }

        val currentEvent = this.currentEvent
        val list = mutableListOf<ListItem>().apply {
            add(overviewTitle)

            // The slot below the overview holds the countdown when no event is ongoing, and the
            // announcements header when one is.
            if (currentEvent == null) {
                // only add event count if greater than 0
                eventsCount.let {
                    if ((it.count ?: 0) > 0) {
                        add(it)
                    }
                }
            } else {
                add(announcementsHeader)
            }
            // An ongoing event takes precedence over the upcoming list. With neither, no events
            // header is added.
            if (currentEvent != null) {
                add(eventsHeader)
                add(ongoingHeader)
                add(currentEvent)
            } else if (upcomingEvents.isNotEmpty()) {
                add(eventsHeader)
                add(upcomingHeader)
                addAll(upcomingEvents)
            }

            if (faqItems.isNotEmpty()) {
                add(faqHeader)
                addAll(faqItems)
            }
        }

        // update favorites status
        val isFavorite = sharedRepository.isFavorite(overviewTitle.competition.id)
        // Favorite status is re-read on every rebuild, and both rows take the competition id's
        // value.
        overviewTitle.favorite.value = isFavorite
        announcementsHeader.favorite.value = isFavorite
        // Setting value directly needs the main thread, which is where viewModelScope runs this.
        items.value = list
    }

    private fun loadAnnouncements(announcementIds: String) {
        // isActive stays true until the collection finishes or fails.
        if (announcementsJob?.isActive == true) {
            return
        }

        announcementsJob = viewModelScope.launch {
            val ids = listOf(announcementIds)

            contentfulRepository.loadAnnouncements(ids)
                .catch {
                    // Still rebuilds after a failure, so the loaded rows appear with whatever
                    // counts the header already holds.
                    errorState.postValue(UiState(error = it))
                    buildItems()
                }.collect {
                    announcements = it

                    announcementsHeader.let { item ->
                        item.unreadCount = it.count { !sharedRepository.isRead(it.id) }
                        item.totalCount = it.size
                    }
                    buildItems()
                }
        }
    }
}
