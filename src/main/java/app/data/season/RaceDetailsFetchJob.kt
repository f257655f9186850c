/*
 * Runs RaceDetailsFetchStep within a coroutineScope, so run returns only after the matching race,
 * if one exists, has been emitted or the request has failed.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RaceDetailsFetchJob(
    private val repository: CompetitionRepository,
    private val competitionId: String,
    private val raceId: String,
    private val collector: FlowCollector<EventCompetition>,
) {
    suspend fun run() {
        return coroutineScope {
            RaceDetailsFetchStep(
                repository = repository,
                competitionId = competitionId,
                raceId = raceId,
                collector = collector
            ).execute()
        }
    }
}
