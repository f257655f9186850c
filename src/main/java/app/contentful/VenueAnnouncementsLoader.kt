/*
 * Loads the announcements for a set of organizer ids and emits them as one list. load opens a
 * coroutine scope and hands it to a private collector. The collector reads the announcement cache
 * for the ids within that scope, filters by organizerId and emits the result once to the caller's
 * FlowCollector.
 */
package app.contentful

import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loader for fetching announcements for venues.
 *
 * Extracts the cache access → filtering logic from
 * [ContentfulRepository.getVenueAnnouncements].
 */
internal class VenueAnnouncementsLoader(
    private val ids: List<String>,
    private val repository: ContentfulRepository
) {
    suspend fun load(collector: FlowCollector<List<LocAnnouncement>>) {
        coroutineScope {
            AnnouncementsCollector(ids, repository, collector).collect(this)
        }
    }

    private class AnnouncementsCollector(
        private val ids: List<String>,
        private val repository: ContentfulRepository,
        private val collector: kotlinx.coroutines.flow.FlowCollector<List<LocAnnouncement>>
    ) {
        suspend fun collect(scope: CoroutineScope) {
            // An empty id list skips filtering and emits every cached item. Otherwise only items
            // whose organizerId is in the set remain, in the order received.
            val requestedOrganizerIds = ids.toSet()
            repository.getAnnouncementCache(requestedOrganizerIds)
                .getValue(scope)
                .let { items ->
                    if (requestedOrganizerIds.isEmpty()) items
                    else items.filter { item ->
                        requestedOrganizerIds.contains(item.organizerId)
                    }
                }
                .let { filtered ->
                    collector.emit(filtered)
                }
        }
    }
}
