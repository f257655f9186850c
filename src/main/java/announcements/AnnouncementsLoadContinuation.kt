package announcements

import kotlin.coroutines.Continuation

/**
 * One load of the announcements list: the announcements of [organizerIds] (all venues when empty)
 * into [viewModel], opening [announcementId] once it is among them. [completion] is unused; the
 * loader runs [run] in its own coroutine.
 */
class AnnouncementsLoadContinuation(
    val viewModel: AnnouncementsViewModel,
    val organizerIds: List<Any?>,
    val announcementId: String?,
    completion: Continuation<Unit>?,
) {
    suspend fun run() = viewModel.loadAnnouncements(organizerIds.map { it.toString() }, announcementId)
}
