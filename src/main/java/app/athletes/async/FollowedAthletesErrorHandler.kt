/*
 * Handles a failed followed-athletes load. It clears loading flag 0 and reports the error to
 * searchResultState, leaving favoriteItems unchanged.
 */
package app.athletes.async

import com.belvolin.app.feature.athletes.AthletesViewModel
import app.util.report
import kotlinx.coroutines.flow.FlowCollector

class FollowedAthletesErrorHandler(
    private val viewModel: AthletesViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        viewModel.run {
            // loading flag of the followed athletes section
            loadingState[0] = false
            error.report(searchResultState)
        }
    }
}
