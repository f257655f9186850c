/*
 * Loads world cup standings as a flow. Failures go to the standings error handler, and each
 * emitted list goes to the collector that fills the top athletes section.
 */
package app.athletes.async

import app.data.season.WorldCupStandingsLoader
import com.belvolin.app.feature.athletes.AthletesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FetchWorldCupTopAthletesAction(
    private val viewModel: AthletesViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // catch comes before collect, so it only handles errors raised upstream while the loader
        // emits, not exceptions thrown inside the collector.
        flow { WorldCupStandingsLoader(viewModel.seasonRepository)(this) }
            .catch(
                FetchWorldCupTopAthletesErrorHandler(viewModel)::invoke
            )
            .collect(FetchWorldCupTopAthletesCollector(viewModel))
    }
}
