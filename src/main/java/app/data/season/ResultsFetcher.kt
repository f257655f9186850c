/*
 * Fetches race results for one competition in the repository's language, wraps them in an
 * EventResult with the world data provider, and emits that single value.
 */
package app.data.season

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the results of the given competition and emits them.
 */
class ResultsFetcher(private val repository: CompetitionRepository, private val competitionId: String) {

    suspend operator fun invoke(collector: FlowCollector<EventResult>) = coroutineScope {
        // If the fetch throws, the error leaves the scope and nothing is emitted.
        collector.emit(
            async {
                val ibuApi = repository.getWorldDataApi()
                val now = ibuApi.getRaceResults(competitionId, repository.language)
                EventResult(now, repository.worldDataProvider)
            }.await()
        )
    }
}
