/*
 * Loads the competitions of one event from the results cache and stores each emitted list under
 * the event id in the view model's per-event map. It then rebuilds the content. Flow errors are
 * caught and passed to report with the view model's error state. The rebuild runs once the flow
 * ends, whether it ends normally or after a caught error.
 */
package app.stats.ui

import com.belvolin.app.feature.stats.StatsViewModel
import app.data.season.EventCompetition
import app.util.report
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class EventExpandJob(private val viewModel: StatsViewModel, private val eventId: String) {
    suspend fun run() {
        viewModel.resultsCache.getCompetitionsByEventId(eventId)
            .catch { EventExpandErrorHandler(viewModel).handle(it) }
            .collect(EventExpandCollector(viewModel, eventId))
        // This runs only after collection finishes, so the list is rebuilt once and not once per
        // emission.
        viewModel.refreshContent()
    }

    class EventExpandErrorHandler(private val viewModel: StatsViewModel) {
        fun handle(error: Throwable) {
            error.report(viewModel.errorState)
        }
    }

    class EventExpandCollector(private val viewModel: StatsViewModel, private val eventId: String) :
        FlowCollector<List<EventCompetition>> {
        override suspend fun emit(value: List<EventCompetition>) {
            // Each emission replaces the previous list for this event, so the last emitted list
            // wins.
            viewModel.resultsByCup[eventId] = value
        }
    }
}

/** Loads the competitions of the expanded event [eventId] and rebuilds the list. */
suspend fun StatsViewModel.expandEvent(eventId: String) = EventExpandJob(this, eventId).run()
