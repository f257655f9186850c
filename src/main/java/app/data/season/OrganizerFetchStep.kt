/*
 * Starts the organizer request as an async child of the given scope, then awaits it and emits the
 * one Organizer.
 */
package app.data.season

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

internal class OrganizerFetchStep(
    private val competitionId: String,
    private val repository: CompetitionRepository,
    private val collector: FlowCollector<Organizer>,
) {
    suspend fun execute(scope: CoroutineScope) {
        val deferred = scope.async {
            OrganizerRequestStep(
                repository = repository,
                competitionId = competitionId
            ).execute()
        }
        // A request failure is rethrown here by await and also cancels the scope, so nothing is
        // emitted.
        collector.emit(deferred.await())
    }
}
