/*
 * Fetches the info for one venue through a GraphQL query and emits it, or null, to a
 * FlowCollector. load wraps a private collector in a coroutine scope. The collector runs the query
 * with the venue id and the repository title and maps the first returned item to a VenueInfoModel.
 * Without data, it turns an exception or error list into a thrown exception.
 */
package app.contentful

import app.ui.VenueInfoModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loader for fetching venue info.
 *
 * Extracts the GraphQL query → DTO access → model mapping logic from
 * [ContentfulRepository.getVenueInfo].
 */
internal class VenueInfoLoader(
    private val repository: ContentfulRepository,
    private val venueId: String
) {
    suspend fun load(collector: FlowCollector<VenueInfoModel?>) {
        coroutineScope {
            VenueInfoCollector(repository, venueId, collector).collect()
        }
    }

    private class VenueInfoCollector(
        private val repository: ContentfulRepository,
        private val venueId: String,
        private val collector: kotlinx.coroutines.flow.FlowCollector<VenueInfoModel?>
    ) {
        suspend fun collect() {
            // Data takes precedence: when data is present it is emitted even if errors also came
            // back, and an empty collection emits null.
            repository.apolloClient
                .value
                .query(LocVenueInfoQuery(venueId, repository.title))
                .execute()
                .let { response ->
                    response.data?.let { data ->
                        collector.emit(
                            data.locVenueCollection
                                ?.items
                                ?.firstOrNull()
                                ?.let { item -> VenueInfoModel(item.locVenueInfo) }
                        )
                    } ?: run {
                        (response.exception
                            ?: response.errors?.let {
                                // An empty but present error list still throws, as
                                // IllegalStateException. Null is emitted only when there is no
                                // data, no exception and no error list.
                                if (it.isNotEmpty()) AnnouncementRepository.GraphQlErrorException(it)
                                else IllegalStateException("Empty error list")
                            })?.let { throw it }
                        // No data and no errors: there is no venue info
                        collector.emit(null)
                    }
                }
        }
    }
}
