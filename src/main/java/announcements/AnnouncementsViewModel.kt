package announcements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentful.AnnouncementRepository
import app.prefs.FollowPreferences
import app.state.WrappedError
import app.util.postError
import com.belvolin.app.feature.loc.announcements.AnnouncementItem
import com.belvolin.app.feature.loc.announcements.ListItem
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import com.belvolin.app.feature.loc.announcements.TitleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The announcements list: a title row, then the announcements of the followed venues (pinned),
 * then the others, newest first within each group. Opened for one venue ("organizerId") it lists
 * that venue's announcements only; an "announcementId" (from a push) is opened once loaded.
 */
class AnnouncementsViewModel(
    savedStateHandle: SavedStateHandle,
    private val contentfulRepository: AnnouncementRepository,
    private val sharedRepository: FollowPreferences,
) : ViewModel() {

    /** Runs the loads, one at a time. */
    val repository = AnnouncementsLoader()

    val items = MutableLiveData<List<ListItem>>(emptyList())
    val errors = MutableLiveData<WrappedError>()

    /** Announcements to open; conflated, so only the latest waits for a started screen. */
    val announcementClicks = Channel<LocAnnouncement>(Channel.CONFLATED)

    val isLoading: Boolean
        get() = repository.isLoading

    private val header = TitleItem()
    private var announcements = emptyList<LocAnnouncement>()

    init {
        val organizerId = savedStateHandle.get<String>("organizerId")
        val announcementId = savedStateHandle.get<String>("announcementId")
        repository.load(viewModelScope, AnnouncementsLoadContinuation(this, listOfNotNull(organizerId), announcementId, null))
    }

    suspend fun loadAnnouncements(organizerIds: List<String>, announcementId: String?) {
        contentfulRepository.fetchAnnouncements(organizerIds)
            .catch { postError(it, liveData = errors) }
            .collect { result ->
                announcements = result
                rebuildItems()
                result.firstOrNull { it.id == announcementId }?.let { announcementClicks.trySend(it) }
            }
    }

    /** Followed venues decide which rows are pinned. */
    fun onFollowedVenuesChanged(followedVenues: Set<String>) = rebuildItems(followedVenues)

    /** Seen announcements lose their unread indicator. */
    fun onSeenAnnouncementsChanged(seenAnnouncements: Set<String>) = rebuildItems()

    private fun rebuildItems(followedVenues: Set<String> = sharedRepository.followedVenuesLive.value.orEmpty()) {
        val (pinned, others) = announcements.partition { it.organizerId in followedVenues }
        val rows = pinned.map { AnnouncementItem(it, sharedRepository.isAnnouncementSeen(it.id), true) } +
            others.map { AnnouncementItem(it, sharedRepository.isAnnouncementSeen(it.id), false) }
        items.postValue(listOf<ListItem>(header) + rows)
    }

    /** Runs one load at a time in a scope; a new load replaces the running one. */
    class AnnouncementsLoader {
        private var job: Job? = null

        val isLoading: Boolean
            get() = job?.isActive == true

        fun load(scope: CoroutineScope, block: AnnouncementsLoadContinuation) {
            job?.cancel()
            job = scope.launch { block.run() }
        }
    }
}
