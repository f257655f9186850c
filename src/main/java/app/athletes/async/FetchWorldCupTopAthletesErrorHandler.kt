/*
 * Handles a failed standings load. It clears the top athletes loading flag and reports the error
 * to searchResultState; updateItems is not called here.
 */
package app.athletes.async

import com.belvolin.app.feature.athletes.AthletesViewModel
import app.util.report
import kotlinx.coroutines.flow.FlowCollector

class FetchWorldCupTopAthletesErrorHandler(
    private val viewModel: AthletesViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        viewModel.run {
            // loading flag of the world cup top athletes section
            loadingState[2] = false
            error.report(searchResultState)
        }
    }
}
