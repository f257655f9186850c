/*
 * Loads every competition of an event and emits the first one whose RaceId equals raceId, so at
 * most one value is emitted per call.
 */
package app.data.season

import kotlinx.coroutines.flow.FlowCollector

internal class RaceDetailsFetchStep(
    private val repository: CompetitionRepository,
    private val competitionId: String,
    private val raceId: String,
    private val collector: FlowCollector<EventCompetition>,
) {
    suspend fun execute() {
        repository.getWorldDataApi()
            .getCompetitions(competitionId, repository.language)
            .firstOrNull { it.RaceId == raceId }?.let {
                collector.emit(
                    EventCompetition(
                        dto = it,
                        eventId = competitionId,
                        isSummerEvent = competitionId.endsWith("SB"),
                    )
                )
            }
    }
}
