/*
 * Turns raw race events from a source flow into built events and passes them on to a downstream
 * collector. Each incoming event gets a fresh id from the repository counter. Athlete events are
 * also recorded in the competition state, keyed by IBU id and by nationality, before they are
 * emitted.
 */
package app.live2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListenEventsCoroutine(
    private val source: Flow<RaceEvent>,
    private val context: EventContext,
    private val repository: LiveSessionRepository,
    private val state: CompetitionState
) {
    suspend fun run(collector: FlowCollector<Event>) {
        source.collect(
            ListenEventsCollector(
                collector,
                context,
                repository,
                state
            )
        )
    }

    class ListenEventsCollector(
        private val downstream: FlowCollector<Event>,
        private val context: EventContext,
        private val repository: LiveSessionRepository,
        private val state: CompetitionState
    )
        : FlowCollector<RaceEvent> {
        override suspend fun emit(value: RaceEvent) {
            val id = repository.idCounter.getAndIncrement()
            // The id is taken even when buildResult returns null and nothing is emitted, so the
            // ids seen downstream can have gaps.
            value.buildResult(context, id)?.let { result ->
                if (result is AthleteEvent) {
                    state.ibuRankings[result.athlete.ibuId] = result
                    state.rankings[result.athlete.nationality] = result
                }
                downstream.emit(result)
            }
        }
    }
}
