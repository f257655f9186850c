/*
 * Loads the given set of athlete ibuIds from the athlete repository as a flow. Errors go to
 * FollowedAthletesErrorHandler and results go to FollowedAthletesCollector.
 */
package app.athletes.async

import app.data.athletes.FollowedAthletesLoader
import com.belvolin.app.feature.athletes.AthletesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FollowedAthletesObserverAction(
    private val viewModel: AthletesViewModel,
    private val athleteIbuIds: Set<String>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The loader is passed as the flow's block, so it runs again on each collect; catch covers
        // only its upstream emissions.
        flow(FollowedAthletesLoader(athleteIbuIds, viewModel.athleteRepository))
            .catch(
                FollowedAthletesErrorHandler(viewModel)::invoke
            )
            .collect(FollowedAthletesCollector(viewModel))
    }
}
