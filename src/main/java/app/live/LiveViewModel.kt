/*
 * Drives a live competition screen by turning one live session into leaderboard pages, a
 * shooting-range page and an event feed. start() must run first, because it assigns the lateinit
 * leaderboard that every handler reads. It cancels any running session job, then collects the
 * session configuration, rebuilding the pages on each emission. It then waits for the old job and
 * collects the event stream, sending each event by type and source to the page handlers and to the
 * feed. The feed in displayItems is rebuilt from the priorityEvents and regularEvents deques.
 * Shooting events marked followed wait in regularEvents until an update arrives that is no longer
 * marked followed.
 */
package app.live

import com.belvolin.app.data.live.LiveCurrent
import com.belvolin.app.data.live.LiveSessionIdentifier
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country.HtmlNames.formatNameWithShort
import app.data.season.ResultsCache
import app.util.ErrorReporter.report as reportError
import app.live2.Event as AthleteEvent
import app.live2.AthleteResultEvent
import app.live2.CompetitionState
import app.live2.EventSource
import app.live2.LeaderboardEvent
import app.live2.ElnoLor
import app.live2.RaceEvent.EventType
import app.live2.LiveParticipant
import app.live2.LiveSessionRepository
import app.live2.LiveTeam
import app.live2.PointInfo
import app.live2.ShootingData
import app.prefs.FollowPreferences
import app.state.WrappedError
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class LiveViewModel(
    private val liveRepository: LiveSessionRepository,
    private val sharedRepository: FollowPreferences,
    val competitionRepository: ResultsCache,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val logger = LoggerFactory.getLogger(LiveViewModel::class.java)

    /**
     * Assigned only in start(), and read without a check by every event handler.
     */
    lateinit var leaderboard: LeaderboardViewModel
    val currentEventName = MutableLiveData<String>()
    val configuration = MutableLiveData<CompetitionState>()
    /**
     * Always replaced as a whole list by publishEvents: all regular events, then all priority
     * events, each group newest first.
     */
    val displayItems = MutableLiveData<List<AthleteEvent>>(emptyList())

    /**
     * Filled only with addFirst and never trimmed here, so it grows for the life of the ViewModel.
     */
    private val priorityEvents = ArrayDeque<AthleteEvent>()
    /**
     * Holds shooting events whose followedData is true, newest first, until updatePendingShooting
     * removes them on a later update.
     */
    private val regularEvents = ArrayDeque<AthleteEvent>()

    /**
     * Its eventListener is registered in start() and removed in onCleared().
     */
    val streamManager = FollowTracker(sharedRepository, configuration)
    var sessionJob: Job? = null
    var sessionIdentifier: LiveSessionIdentifier? = null
    val status = MutableLiveData<WrappedError>()
    private var pageSize = 6
    var sheetState = 6 // BottomSheetBehavior.STATE_HALF_EXPANDED

    /**
     * Finds the leaderboard page by the event's point position and sets its result count to the
     * event's index and count; events for unknown points are only printed to stderr.
     */
    private fun handleIntermediate(data: AthleteResultEvent) {
        val lb = leaderboard

        val page = lb.findAthlete(data.position.position)
        if (page == null) {
            System.err.println("Unknown intermediate page ${data.position.position}")
            return
        }
        page.resultCount.value = data.index to data.count
    }

    private fun handleLeaderboardEvent(data: LeaderboardEvent) {
        val lb = leaderboard
        val config = configuration.value
        // With no configuration yet, entries are treated as pre-start and must hold ElnoLor
        // competitors.
        val started = config?.started ?: false

        val pageId = data.position.position
        val page = lb.findAthlete(pageId)
        if (page == null) {
            System.err.println("Unknown intermediate page $pageId")
            return
        }

        val displayItems = data.leaderboard.map { entry ->
            val t = entry.resultType.getDisplayText(null)
            val competitor = entry.competitor
            if (started) {
                // Once the competition has started, entries must hold a LiveTeam and a non-null
                // participant. Before that they must hold a ElnoLor. Any other mix throws.
                val team = competitor as LiveTeam
                val participant = entry.participant!!
                // Pairs penalties with spares, cut to the shorter list, then appends one more pair
                // of the first elements, which may be nulls. For example, penalties [1, 0] and
                // spares [2] give [(1,2), (1,2)]. A missing page distance becomes 0.
                AthleteItem(
                    participant.ibuId,
                    entry.rank,
                    page.intermediate.distance ?: 0,
                    team.shortName,
                    team.nationality,
                    team.flag,
                    t,
                    entry.penalties.zip(entry.spares) + Pair(entry.penalties.firstOrNull(), entry.spares.firstOrNull()),
                    team.followed
                )
            } else {
                val athlete = competitor as ElnoLor
                AthleteResultItem(
                    athlete.ibuId,
                    entry.rank,
                    athlete.bib,
                    formatNameWithShort(athlete.familyName, athlete.shortName),
                    athlete.nationality,
                    t,
                    entry.penalties,
                    athlete.followed
                )
            }
        }
        // placeholder always gets the newest list, but a page that is expanding keeps showing its
        // current items.
        page.placeholder = displayItems
        if (!page.isExpanding) {
            page.items.value = displayItems
        }
        // Here the count uses the event total, while handleIntermediate uses the event index.
        page.resultCount.value = data.total to data.count
        lb.selectAthlete(pageId)

        // No point time yet, or the point was passed more than five seconds ago
        val pointIsLate = lb.selectedTime?.plusSeconds(5)?.isBeforeNow ?: true
        if (!lb.loaded && pointIsLate) {
            val selIndex = lb.selectedIndex
            val listIndex = lb.visibleItems.indexOfFirst { it.pageId == pageId }
            // indexOfFirst gives -1 for a page not in visibleItems, so selection only ever moves
            // forward to a later visible page.
            if (listIndex > selIndex) {
                lb.selectedIndex = listIndex
                lb.selectedId = lb.visibleItems[listIndex].pageId
                // Restarts the scheduler on the leaderboard's scope and runs the
                // submitValues(true) action with the new coroutine as receiver.
                lb.scheduler.restart(lb.viewModelScope) {
                    lb.submitValues(true)(this)
                }
            }
        }
    }

    private fun handleShootingEvent(data: LiveParticipant) {
        val lb = leaderboard
        val rangePage = lb._rangePage
        val logger = rangePage.logger

        val athleteItem = data.athlete
        val id = athleteItem.ibuId
        val num = data.lane
        // Without a lane in the event, the lane is taken from the range row holding the same
        // athlete and written back into the event; if no row matches, the event is dropped after
        // logging.
        val lane = num ?: run {
            val items = rangePage.athletes.value!!
            val item = items.firstOrNull { it.athleteIbuId == id } ?: run {
                logger.error("Missing shooting lane info for {} at pos {}", id, data.shootingPos.position)
                return
            }
            logger.warn("Athlete {} without lane info is present on lane {}", id, item.lane)
            data.lane = item.lane
            item.lane
        }
        val fences = rangePage.pendingFences
        when (data.eventSource) {
            EventSource.HISTORY -> {
                if (fences.isNotEmpty()) {
                    // Lanes count from 1, so lane 1 fills slot 0; the buffered events wait here
                    // until a fence flushes them.
                    fences[lane - 1] = data
                } else {
                    // Once the buffer has been flushed and is empty, later history is only logged.
                    logger.warn("Ignoring history after other data")
                }
            }
            else -> {
                if (fences.isNotEmpty()) {
                    logger.error("No fence received before {}", data.eventSource)
                    // Flushing first applies the buffered history before this newer event changes
                    // the rows.
                    rangePage.flushFences()
                }
                val oldItems = rangePage.athletes.value!!
                var updated = false
                val newItems = oldItems.map { item ->
                    if (item.lane == lane) {
                        updated = true
                        // Without rank data, every row on the lane is updated. With rank data,
                        // only a row for the same athlete or a row without an IBU id is updated
                        // and queued with a deadline 5000 ms ahead. Any other row on the lane is
                        // kept as it is, yet still counts as updated.
                        when {
                            data.rankData.value == null -> item.updatedWith(data)
                            item.athleteIbuId == id -> {
                                val k = item.updatedWith(data)
                                // trySend does not suspend; if the channel cannot take the pair,
                                // it is lost.
                                rangePage.updateChannel.trySend(k to System.currentTimeMillis() + 5000)
                                k
                            }
                            !item.hasIbuId -> {
                                val k = item.updatedWith(data)
                                rangePage.updateChannel.trySend(k to System.currentTimeMillis() + 5000)
                                k
                            }
                            else -> item
                        }
                    } else item
                }
                rangePage.athletes.value = newItems
                // Only reached when no row has this lane.
                if (!updated) logger.trace("Lane {} dropped: {}", lane, data)
            }
        }
    }

    /**
     * True when the number is within the stored limit, where -1 means no limit. It is also true
     * before the start for a followed athlete, or when the nationality is followed. Example: limit
     * 10 and number 12 give false unless a follow rule applies. With no configuration, started
     * counts as true, so athlete follows are ignored.
     */
    fun shouldDisplay(athlete: ElnoLor, number: Int?) : Boolean {
        val prefs = sharedRepository

        val displayed = if (number != null) {
            val limit = prefs.getStoredVersion()
            limit == -1 || number <= limit
        } else false

        return displayed
                || (!(configuration.value?.started ?: true)
                    && prefs.isAthleteFollowed(athlete.ibuId))
                || prefs.getFollowedCountries().contains(athlete.nationality)
    }

    private fun updatePendingShooting(data: LiveParticipant) {
        val pending = regularEvents

        val athlete = data.athlete

        // Matches an earlier pending shooting event for the same athlete and the same shooting
        // position.
        val existing = pending.find { it.type == EventType.ATHLETE_SHOOTING_EVENT && (it as LiveParticipant).athlete.ibuId == athlete.ibuId && it.shootingPos.position == data.shootingPos.position } as LiveParticipant?

        if (existing == null) {
            // New events pass the display filter first; followed ones are queued at the front of
            // regularEvents and the feed is republished, while others go to publishEvents.
            if (shouldDisplay(athlete, data.startNumber)) {
                if (data.followedData.value ?: false) {
                    pending.addFirst(data)
                    publishEvents(null)
                } else {
                    publishEvents(data)
                }
            }
        } else {
            // Both events must already carry shooting data, or this throws.
            val old = existing.stateData.value!!
            val it = data.stateData.value!!

            // Keeps only the new shots, e.g. old hits [1, 2] and new hits [1, 2, 4] give [4].
            val newHits = it.hits.filterNot { old.hits.contains(it) }
            existing.stateData.value = ShootingData(it.totalShots, it.hits, it.missCount, it.penaltyLoops, newHits, it.lastShotMissed, it.sequence)
            existing.rankData.value = data.rankData.value
            existing.labelData.value = data.labelData.value
            // The pending event stays marked followed exactly while the incoming rank data is
            // null.
            val newActive = data.rankData.value == null
            if (existing.followedData.value != newActive) {
                existing.followedData.value = newActive
            }

            // When the incoming event is not marked followed, the merged event leaves
            // regularEvents and goes to publishEvents.
            if (data.followedData.value != true) {
                pending.remove(existing)
                publishEvents(existing)
            }
        }
    }

    /**
     * A null argument only republishes the feed. Otherwise the event goes to the front of
     * priorityEvents, except mass-start start-point events and final intermediates, which are not
     * added.
     */
    private fun publishEvents(data: AthleteEvent?) {
        val priority = priorityEvents
        val regular = regularEvents
        val newPriority = data

        val points = configuration.value
        val massStartIncrement = newPriority != null && points != null && points.competitionType.isMassStart && newPriority.type == EventType.ATHLETE_INTERMEDIATE_EVENT
                && (newPriority as AthleteResultEvent).position.type == PointInfo.PointType.STARTED_RACE
        val finishIncrement = (newPriority != null && newPriority.type == EventType.ATHLETE_INTERMEDIATE_EVENT
                && (newPriority as AthleteResultEvent).isFinal)

        val priorityDemoted = massStartIncrement || finishIncrement

        if (newPriority != null && !priorityDemoted) {
            priority.addFirst(newPriority)
        }

        // Regular events always come before priority events in the published list.
        val totalEvents = regular + priority
        displayItems.value = totalEvents
    }

    fun start(leaderboard: LeaderboardViewModel, current: LiveCurrent) {
        this.leaderboard = leaderboard
        var previousJob: Job? = null
        val job = sessionJob
        // The old job is only cancelled here; the new coroutine joins it later before it collects
        // events.
        if (job != null && job.isActive) {
            job.cancel("Restarting")
            previousJob = job
        }
        sessionJob = viewModelScope.launch {
            currentEventName.value = current.description
            if (logger.isDebugEnabled) {
                logger.debug("Selected event: {} / {} : {}", current.competitionCode, current.documentCode, current.description)
            }
            val identifier = LiveSessionIdentifier(current, sharedRepository.getInstallationId() ?: "")
            sessionIdentifier = identifier
            // Errors from the configuration flow are reported to status and also cancel this
            // session's job.
            liveRepository.observeSession(identifier).catch { e ->
                reportError(e, null, 2, status)
                sessionJob?.cancel("Stopping")
            }.collect { conf ->
                configuration.value = conf
                leaderboard.liveSession = identifier
                val lb = leaderboard
                val pages = ArrayList<PageItem>()
                // The start point's page is filled from the start list, range-enter points get no
                // page, and every other point gets an empty page.
                for (point in conf.intermediates.values) {
                    if (point.type == PointInfo.PointType.STARTED_RACE) {
                        val page = LeaderboardPageViewModel(point, lb.viewModelScope, lb.uiEvents, lb.liveRepository)
                        page.applyItems(conf, conf.startList)
                        pages.add(page)
                        continue
                    }
                    if (point.type != PointInfo.PointType.RANGE_ENTER) {
                        pages.add(LeaderboardPageViewModel(point, lb.viewModelScope, lb.uiEvents, lb.liveRepository))
                    }
                }
                // The range page is always set on the leaderboard, but it is only listed as a page
                // when other pages exist.
                val rangePage = LeaderboardViewModel.RangePage(lb.viewModelScope, conf.lapCount)
                if (pages.isNotEmpty()) {
                    pages.add(rangePage)
                    lb.seenIds.add("8e8b43de-0b5e-497e-921f-5213998d57f2")
                }
                lb._rangePage = rangePage
                lb.items = pages
                // A first page is selected only when there are at least two pages, counting the
                // range page.
                if (pages.size > 1) {
                    lb.selectedIndex = 0
                    lb.selectAthlete(pages[0].pageId)
                }
                sharedRepository.followedAthletesLive.observeForever(streamManager.eventListener)
            }

            // If the configuration flow ended without any emission, no events are subscribed to.
            val conf = configuration.value ?: return@launch
            // Wait for the cancelled session to finish before collecting events
            previousJob?.let {
                it.join()
                previousJob = null
            }
            // Errors from the event flow are reported to status, but unlike configuration errors
            // they do not cancel the job.
            liveRepository.subscribe(sessionIdentifier!!, conf, this@LiveViewModel).catch { e ->
                reportError(e, null, 2, status)
            }.collect { event ->
                when (event.type) {
                    // The tracker sees every intermediate. Initial data only updates pages, live
                    // data updates both feed and pages, and history only feeds.
                    EventType.ATHLETE_INTERMEDIATE_EVENT -> {
                        val data = event as AthleteResultEvent
                        streamManager.handleEvent(data)
                        when (data.eventSource) {
                            EventSource.INITIAL_DATA -> handleIntermediate(data)
                            EventSource.LIVE -> {
                                if (shouldDisplay(data.athlete, data.place)) {
                                    publishEvents(data)
                                }
                                handleIntermediate(data)
                            }
                            EventSource.HISTORY -> {
                                if (shouldDisplay(data.athlete, data.place)) {
                                    publishEvents(data)
                                }
                            }
                        }
                    }
                    EventType.ATHLETE_SHOOTING_EVENT -> {
                        val data = event as LiveParticipant
                        streamManager.handleEvent(data)
                        when (data.eventSource) {
                            // Initial shooting data reaches only the tracker.
                            EventSource.INITIAL_DATA -> {}
                            EventSource.LIVE,
                            EventSource.HISTORY -> {
                                updatePendingShooting(data)
                                handleShootingEvent(data)
                            }
                        }
                    }
                    EventType.LEADERBOARD_EVENT -> {
                        when (event.eventSource) {
                            EventSource.INITIAL_DATA,
                            EventSource.LIVE -> handleLeaderboardEvent(event as LeaderboardEvent)
                            // Leaderboard history is ignored; only initial and live snapshots
                            // rebuild pages.
                            EventSource.HISTORY -> {}
                        }
                    }
                    EventType.EDITORIAL_MESSAGE_EVENT -> publishEvents(event)
                    // A fence releases the range page's buffered history events.
                    EventType.HISTORY_FENCE -> leaderboard._rangePage.flushFences()
                }
            }
        }
    }

    /**
     * Detaches the follow listener added in start() and ends the tracker's resolver session if one
     * is set.
     */
    override fun onCleared() {
        val tracker = streamManager
        sharedRepository.followedAthletesLive.removeObserver(tracker.eventListener)
        tracker.resolver?.onSessionEnd()
    }
}
