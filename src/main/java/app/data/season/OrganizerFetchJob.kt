/*
 * Fetches one competition's organizer and emits it to a flow collector, running OrganizerFetchStep
 * inside a fresh coroutineScope so that run suspends until the step finishes.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class OrganizerFetchJob(
    private val collector: FlowCollector<Organizer>,
    private val repository: CompetitionRepository,
    private val competitionId: String,
) {
    suspend fun run() {
        return coroutineScope {
            OrganizerFetchStep(
                competitionId = competitionId,
                repository = repository,
                collector = collector
            ).execute(this)
        }
    }
}
