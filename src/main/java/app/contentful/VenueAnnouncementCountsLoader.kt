/*
 * Counts the announcements for a set of organizer ids and how many of them are unseen, then emits
 * both as one value. load opens a coroutine scope and hands it to a private collector. The
 * collector reads the announcement cache for the ids within that scope, filters the items, counts
 * them and emits once to the caller's FlowCollector.
 */
package app.contentful

import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loader for venue announcement counts.
 *
 * Extracts the cache access → filtering → unread count logic from
 * [ContentfulRepository.getVenueAnnouncementCounts].
 */
internal class VenueAnnouncementCountsLoader(
    private val ids: List<String>,
    private val repository: ContentfulRepository
) {
    suspend fun load(collector: FlowCollector<AnnouncementRepository.VenueAnnouncementCounts>) {
        coroutineScope {
            AnnouncementCountsCollector(ids, repository, collector).collect(this)
        }
    }

    private class AnnouncementCountsCollector(
        private val ids: List<String>,
        private val repository: ContentfulRepository,
        private val collector: kotlinx.coroutines.flow.FlowCollector<
            AnnouncementRepository.VenueAnnouncementCounts
        >
    ) {
        suspend fun collect(scope: CoroutineScope) {
            // Duplicate ids collapse here. An empty list means no filtering, so every cached item
            // counts: ids [] with 5 cached items gives announcementCount 5.
            val requestedOrganizerIds = ids.toSet()
            val announcementItems = repository.getAnnouncementCache(requestedOrganizerIds)
                .getValue(scope)
                .let { items ->
                    if (requestedOrganizerIds.isEmpty()) items
                    else items.filter { item ->
                        requestedOrganizerIds.contains(item.organizerId)
                    }
                }

            // unreadCount counts the kept items for which isAnnouncementSeen returns false, so it
            // never exceeds announcementCount.
            collector.emit(
                AnnouncementRepository.VenueAnnouncementCounts(
                    announcementCount = announcementItems.size,
                    unreadCount = announcementItems.count { item ->
                        !repository.sharedRepository.isAnnouncementSeen(item.id)
                    }
                )
            )
        }
    }
}
