/*
 * Runs the venues query with the repository's title each time the returned flow is collected. It
 * emits a single list holding one PendingTextHolder per non-null venue.
 */
package app.contentful

import app.ui.PendingTextHolder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WorldCupVenuesFetcher(private val repository: ContentfulRepository) {
    fun getWorldCupVenues(): Flow<List<PendingTextHolder>> = flow {
        coroutineScope {
            val call = repository.apolloClient.value.query(
                WorldCupVenuesQuery(
                    repository.title
                )
            ).execute()
            val data =
                call.data
            // With no data, a transport exception is rethrown first, then a non-empty GraphQL
            // error list; an empty error list raises IllegalStateException, and with neither
            // present an empty venue list is emitted.
            if (data == null) {
                call.exception?.let { throw it }
                call.errors?.run {
                    if (isNotEmpty()) throw AnnouncementRepository.GraphQlErrorException(this)
                    else error("Empty error list")
                }
            }

            val venues =
                data?.locVenueCollection?.items?.filterNotNull()?.map { PendingTextHolder(it) }
                    ?: emptyList()

            emit(venues)
        }
    }
}
