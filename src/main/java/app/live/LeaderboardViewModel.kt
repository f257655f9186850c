/*
 * Keeps the leaderboard's full page list, the subset of pages the user has reached, and the
 * current selection, and publishes them as LeaderboardState through uiState. Selection changes go
 * through selectAthlete, selectIndex or dismissAt. Each updates selectedIndex and selectedId, then
 * hands a submitValues block to the scheduler. The nested RangePage tracks one athlete per lane.
 * Fence flushes copy queued participants into lanes. A refresh loop clears lanes once their queued
 * removal time passes. A mediator republishes the lanes, trimmed while loading.
 */
package app.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.live2.LiveSessionRepository
import app.state.WrappedError
import app.ui2.RestartableJob as JobHolder
import com.belvolin.app.data.live.LiveSessionIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import app.live2.CompetitionState
import app.live2.LiveParticipant
import androidx.lifecycle.MediatorLiveData
import java.util.Collections
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import app.live2.LeaderboardEvent as LeaderboardData
import app.live.LeaderboardRangeItemViewModel as LaneAthleteItem

class LeaderboardViewModel(
    val liveRepository: LiveSessionRepository
) : ViewModel() {
    var liveSession: LiveSessionIdentifier? = null
    var leaderboard: LeaderboardData? = null
    var loaded = false
    var selectedTime: DateTime? = null
    var selectedIndex = 0

    var items: List<PageItem> = emptyList()
    var visibleItems: List<PageItem> = emptyList()
    var selectedId = ""

    var pendingIndex: Int = -1
    /**
     * Insertion-ordered ids of pages the user has reached; visibleItems keeps the order of items,
     * not the order of this set.
     */
    val seenIds = LinkedHashSet<String>()
    val scheduler = JobHolder()
    /**
     * Index -1 and an empty id mean no selection has been published yet.
     */
    val uiState = MutableStateFlow(LeaderboardState(-1, "", emptyList()))
    val uiEvents = MutableLiveData<WrappedError>()
    /**
     * Stays unset until assigned from outside; read it through source, which returns null instead
     * of throwing.
     */
    lateinit var _rangePage: RangePage
    var configApplied = false

    fun selectAthlete(itemId: String) {
        // Only the first sighting of an id changes anything; repeated ids are ignored.
        if (seenIds.add(itemId)) {
            val prevPage = selectedIndex
            val prevId = selectedId
            visibleItems = items.filter { seenIds.contains(it.pageId) }
            // Keeps the previous page selected by re-finding its new position. Example: visible
            // [A,B] with B at 1; reaching X, which comes first in items, gives [X,A,B], so B moves
            // to 2.
            val index = visibleItems.indexOfFirst { it.pageId == prevId }
            if (index >= 0 && index != prevPage) {
                selectedIndex = index
                selectedId = prevId
            } else if (index < 0 && visibleItems.size >= 2) {
                selectedIndex = visibleItems.size - 2
                selectedId = visibleItems[selectedIndex].pageId
            }
            // Publishes after a 500 ms delay.
            scheduler.restart(viewModelScope, submitValues(true))
        }
    }

    fun findAthlete(id: String): LeaderboardPageViewModel? {
        // Null when no page has that id or when the page is not a LeaderboardPageViewModel.
        return items.firstOrNull { it.pageId == id } as? LeaderboardPageViewModel
    }

    fun selectIndex(position: Int) {
        if (selectedIndex != position) {
            // Records when the selection actually moved; reselecting the same position keeps the
            // old time.
            selectedTime = DateTime()
        }
        selectedIndex = position
        // position must be a valid index into visibleItems, or this throws.
        selectedId = visibleItems[position].pageId
        scheduler.restart(viewModelScope, submitValues(false))
    }

    fun dismissAt(position: Int, pageIndex: Int) {
        (visibleItems.getOrNull(position) as? LeaderboardPageViewModel)?.expandJob?.stop()
        this.selectIndex(pageIndex)
    }

    /**
     * The block reads selectedIndex, selectedId and visibleItems when it runs, not when it is
     * created, so a delayed publish carries whatever the state is after the delay.
     */
    fun submitValues(delayed: Boolean): suspend CoroutineScope.() -> Unit = {
        if (delayed) {
            delay(500)
        }
        val state = LeaderboardState(selectedIndex, selectedId, visibleItems)
        uiState.value = state
    }

    /** The range page once the live view model has made it, else null (LeaderboardFragment). */
    val source: RangePage? get() = if (::_rangePage.isInitialized) _rangePage else null

/**
 * Page holding one entry per lane, numbered 1 to initialAthletes; the lanes start as empty
 * placeholders.
 */
class RangePage(viewModelScope: CoroutineScope, initialAthletes: Int): PageItem("8e8b43de-0b5e-497e-921f-5213998d57f2") {
    val logger = LoggerFactory.getLogger(LeaderboardViewModel::class.java)

    override fun getViewType() = LeaderboardMode.RANGE

    val pageState = MutableLiveData(0 to initialAthletes)
    val athletes = MutableLiveData((1..initialAthletes).map {
        LaneAthleteItem("", it, "", "", "", 0, LaneAthleteItem.EMPTY_FOLLOWING)
    })
    val loading = MutableLiveData(true)
    /**
     * One slot per lane, matched to athletes by position in flushFences; null means the lane has
     * no participant.
     */
    val pendingFences = ArrayList<LiveParticipant?>().apply { addAll(Collections.nCopies(30, null)) }

    override fun onStart() {
        // The loading flag feeds the mediator, which trims the lane list while it is true.
        loading.value = true
    }

    override fun onConfigChanged(conf: CompetitionState) {
        loading.value = false
    }

    fun flushFences() {
        // A flush clears the slots, so a second flush without refilled slots logs and returns.
        if (pendingFences.isEmpty()) {
            logger.error("Double fence")
            return
        }
        // zip pairs lanes and slots by position and stops at the shorter list.
        val list = athletes.value!!.zip(pendingFences)
        athletes.value = list.map { (athlete, participant) ->
            var item = athlete
            // A participant without rank data replaces the lane's contents. Otherwise a lane that
            // holds an athlete is reset to an empty placeholder.
            if (participant != null && participant.rankData.value == null) {
                item = item.updatedWith(participant)
            } else if (item.hasIbuId) {
                item = LaneAthleteItem("", item.lane, "", "", "", 0, LaneAthleteItem.EMPTY_FOLLOWING)
            }
            item
        }
        pendingFences.clear()
    }

    val mediator = MediatorLiveData<List<LaneAthleteItem>>()
    /**
     * Unlimited buffer of removal requests: a lane item and the wall-clock time in epoch
     * milliseconds after which it should be cleared.
     */
    val updateChannel = Channel<Pair<LaneAthleteItem, Long>>(Channel.UNLIMITED)

    // Clears athletes from their lanes once the time attached to their queued removal has passed.
    suspend fun refreshLoop(scope: CoroutineScope) {
        // A request already taken from the channel but not yet due, carried into the next pass.
        var first: Pair<LaneAthleteItem, Long>? = null
        while (scope.isActive) {
            val current = first ?: updateChannel.receive()
            // Waits at least one second even when the request is overdue: due 300 ms ago still
            // waits 1000 ms.
            val waitMillis = (current.second - System.currentTimeMillis()).coerceAtLeast(1000)
            delay(waitMillis)
            // After the wait, other requests that are already due are batched in; the first one
            // not yet due ends the batch and becomes first.
            var next = updateChannel.tryReceive().getOrNull()
            val toTarget = if (next != null) {
                val currentTime = System.currentTimeMillis()
                val l = mutableListOf(current.first)
                while (next != null) {
                    if (next!!.second < currentTime) l.add(next!!.first) else break
                    next = updateChannel.tryReceive().getOrNull()
                }
                l
            } else listOf(current.first)
            logger.trace("Removing {} items", toTarget.size)
            // If two requests name the same lane, the later one wins.
            val toDelete = toTarget.associateBy { it.lane }
            val list = athletes.value!!.map {
                // A lane is cleared only if it still holds the athlete named in the request; a
                // different occupant is kept and logged.
                when (val a = toDelete[it.lane]?.athleteIbuId) {
                    null -> it
                    it.athleteIbuId -> {
                        logger.trace("Removing athlete {} from lane {}", it.athleteIbuId, it.lane)
                        LaneAthleteItem("", it.lane, "", "", "", 0, LaneAthleteItem.EMPTY_FOLLOWING)
                    }
                    else -> {
                        logger.warn("Athlete changed on lane ${it.lane} : $a != ${it.athleteIbuId}")
                        it
                    }
                }
            }
            athletes.value = list
            first = next
        }
    }

    /**
     * While loading, the mediator shows the trimmed lanes. The refresh loop runs until the scope
     * is no longer active.
     */
    init {
        mediator.addSource(loading) { mediator.value = trimWithCount(athletes.value!!, it).first }
        mediator.addSource(athletes, PairedListObserver(this, mediator, initialAthletes))
        viewModelScope.launch {
            refreshLoop(this)
        }
    }

    companion object {
        // When trimming, keeps at most five lanes: lanes with an athlete, padded with empty lanes up to that number.
        fun trimWithCount(list: List<LaneAthleteItem>, count: Boolean): Pair<List<LaneAthleteItem>, Int> {
            // Reported as the second element, and it counts every lane with an id, even those
            // trimmed away.
            val idCount = list.count { it.hasIbuId }
            return (if (count) {
                val minLanes = 5
                var remaining = (minLanes - idCount).coerceAtLeast(0)
                var kept = 0
                // Example: seven lanes with ids on lanes 3 and 6 give remaining 3. Lanes 1, 2, 3,
                // 4 and 6 are kept, and lane 5 is dropped once remaining hits zero. Lane 7 is
                // dropped at five kept.
                list.filter { a ->
                    if (kept >= minLanes) {
                        false
                    } else if (a.hasIbuId) {
                        kept++
                        true
                    } else if (remaining > 0) {
                        remaining--
                        kept++
                        true
                    } else {
                        false
                    }
                }
            } else list) to idCount
        }
    }
}
}
