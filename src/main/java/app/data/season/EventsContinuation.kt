/*
 * Delegates to loadSeasonResults with the given season context, the sink and a fresh coroutine
 * scope.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CompetitionRepository.getEvents(
    context: String,
    sink: FlowCollector<List<SeasonEvent>>,
) {
    coroutineScope {
        loadSeasonResults(sink, this, context)
    }
}
