/*
 * Emits the repository's top athletes as a single list into the collecting flow, and must be
 * called with a FlowCollector receiver.
 */
package app.data.season

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TopAthletesLambda(private val repository: SeasonRepository) {

    suspend fun FlowCollector<List<AthleteSummary>>.collectTopAthletes() {
        // coroutineScope waits for the async child and rethrows its failure, so an error reaches
        // the flow instead of emitting.
        coroutineScope {
            val topAthletesDeferred = async { repository.eventService.value.getTopAthletes() }

            emit(topAthletesDeferred.await())
        }
    }
}
