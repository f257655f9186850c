/*
 * Collects the flow from followAthletes(ibuIds) into the view model. catch reports only upstream
 * failures, not ones thrown inside the collector.
 */
package app.favorites.adapter

import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch

suspend fun updateFollowedAthletesCoroutine(viewModel: FollowedAthletesViewModel, ibuIds: Set<String>) {
    viewModel.athleteRepository.followAthletes(ibuIds)
        .catch { throwable ->
            ErrorReporter.report(throwable, null, 2, viewModel.errorState)
        }
        .collect(FollowedAthletesCollector(viewModel))
}
