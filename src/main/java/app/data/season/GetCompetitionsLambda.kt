/*
 * Emits the competitions for a season through the repository's per-season event cache. The outer
 * operator supplies a coroutine scope and the collector to the inner class. The inner class
 * resolves the cached entry's value in that scope, or creates the entry first.
 */
package app.data.season

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GetCompetitionsLambda(
    private val repository: CompetitionRepository,
    private val season: String
) {
     suspend operator fun FlowCollector<List<EventCompetition>>.invoke() = coroutineScope {
         GetCompetitionsCacheLambda(repository, season).invoke(this, this@invoke)
    }

     class GetCompetitionsCacheLambda(
        private val repository: CompetitionRepository, private val season: String
    ) {
         // Uses the cached entry for the season, creating and caching it on first use
         suspend operator fun invoke(
            scope: CoroutineScope, collector: FlowCollector<List<EventCompetition>>
        ) = collector.emit(
            value = repository.eventCache.get(season)?.getValue(scope)
                ?: repository.EventResultsEntry(season).apply {
                    // The entry is stored before its value is requested, so later calls for this
                    // season find it and reuse it.
                    repository.eventCache.put(season, this)
                }.getValue(
                    scope = scope
                )
        )
    }
}
