/*
 * Emits the full season list from the repository's seasons cache as a one-value cold flow. Each
 * collection creates a new loader, which reads the cache inside a coroutine scope and emits its
 * seasons once.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class SeasonsFetch(private val repository: SeasonRepository) {

    fun fetch(): Flow<List<Season>> {
        return flow {
            SeasonsLoader(repository).load(this)
        }
    }

    class SeasonsLoader(private val repository: SeasonRepository) {

        suspend fun load(flowCollector: FlowCollector<List<Season>>) {
            coroutineScope {
                val seasonsCache = repository.seasonsCache
                // The cache is read with the current scope as its argument, the same call used to
                // fetch the current season ID.
                val seasons = seasonsCache.getValue(this).seasons

                flowCollector.emit(seasons)
            }
        }

    }
}
