/*
 * Loads one season's results, stores each emitted event list in the view model, then records the
 * season id as the current cup and rebuilds the list. Errors are reported to the view model's
 * error state.
 */
package app.stats.ui

import com.belvolin.app.feature.stats.StatsViewModel
import app.data.season.SeasonEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import app.util.report
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class SeasonSelectJob(private val viewModel: StatsViewModel, private val seasonId: String) {
    suspend fun run() = coroutineScope {
        // The cache receives both the flow collector (this) and the enclosing scope. Because that
        // scope is a coroutineScope, run returns only after any child work started in it
        // completes.
        flow { viewModel.resultsCache.loadSeasonResults(this, this@coroutineScope, seasonId) }
            .catch { SeasonErrorHandler(viewModel).handle(it) }
            .collect(SeasonResultCollector(viewModel))
        // This is set only after collection ends, even when it ended through catch.
        viewModel.currentCupId = seasonId
        viewModel.refreshContent()
    }

    class SeasonErrorHandler(private val viewModel: StatsViewModel) {
        fun handle(error: Throwable) {
            error.report(viewModel.errorState)
        }
    }

    class SeasonResultCollector(private val viewModel: StatsViewModel) :
        FlowCollector<List<SeasonEvent>> {
        override suspend fun emit(value: List<SeasonEvent>) {
            viewModel.results = value
        }
    }
}
