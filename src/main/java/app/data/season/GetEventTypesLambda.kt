/*
 * Fetches event types from the repository's world data API in the repository's language, converts
 * each result to an EventType and emits the list once. The outer operator only opens a coroutine
 * scope around the inner class's call.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GetEventTypesLambda(
    private val repository: CompetitionRepository
) {
    suspend operator fun FlowCollector<List<EventType>>.invoke(
    ) = coroutineScope {
        GetEventTypesInnerLambda(repository).invoke(this@invoke)
    }

    class GetEventTypesInnerLambda(
        private val repository: CompetitionRepository
    ) {
        suspend operator fun invoke(flowCollector: FlowCollector<List<EventType>>) = flowCollector.emit(
            value = repository.worldDataApi.value.getEventTypes(language = repository.language).map { EventType(dto = it) }
        )
    }

}
