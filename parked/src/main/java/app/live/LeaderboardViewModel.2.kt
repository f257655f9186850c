package app.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.live2.LiveSessionRepository
import app.state.WrappedError
import app.ui2.JobHolder
import com.belvolin.app.data.live.LiveSessionIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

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
    val seenIds = LinkedHashSet<String>()
    val scheduler = JobHolder()
    val uiState = MutableStateFlow(LeaderboardState(-1, "", emptyList()))
    val uiEvents = MutableLiveData<WrappedError>()

    fun selectAthlete(itemId: String) {
        // Ids are only ever added, so a repeated id does nothing and visible pages keep the order
        // of items, not of selection.
        if (seenIds.add(itemId)) {
            val prevPage = selectedIndex
            val prevId = selectedId
            visibleItems = items.filter { seenIds.contains(it.pageId) }
            val index = visibleItems.indexOfFirst { it.pageId == prevId }
            // Keeps the previously selected page when its position moved; if it is not visible and
            // at least two pages are, the second-to-last is chosen, e.g. five visible gives index
            // 3.
            if (index >= 0 && index != prevPage) {
                selectedIndex = index
                selectedId = prevId
            } else if (index < 0 && visibleItems.size >= 2) {
                selectedIndex = visibleItems.size - 2
                selectedId = visibleItems[selectedIndex].pageId
            }
            scheduler.restart(viewModelScope, submitValues(true))
        }
    }

    fun findAthlete(id: String): LeaderboardPageViewModel? {
        return items.firstOrNull { it.pageId == id } as? LeaderboardPageViewModel
    }

    fun selectIndex(position: Int) {
        // selectedTime changes only when the position actually moves.
        if (selectedIndex != position) {
            selectedTime = DateTime()
        }
        selectedIndex = position
        // position must index visibleItems or this throws.
        selectedId = visibleItems[position].pageId
        scheduler.restart(viewModelScope, submitValues(false))
    }

    fun dismissAt(position: Int, pageIndex: Int) {
        (visibleItems.getOrNull(position) as? LeaderboardPageViewModel)?.expandJob?.a()
        this.selectIndex(pageIndex)
    }

    /**
     * The state is read when the block runs, so a delayed submit publishes the selection current
     * at that moment.
     */
    private fun submitValues(delayed: Boolean): suspend CoroutineScope.() -> Unit = {
        if (delayed) {
            delay(500)
        }
        val state = LeaderboardState(selectedIndex, selectedId, visibleItems)
        uiState.value = state
    }

}
