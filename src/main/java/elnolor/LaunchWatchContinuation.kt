/*
 * Collects participant detail updates for one session, tag and position into LaunchWatchCollector,
 * reporting any upstream error with the view model's athleteResult instead of throwing.
 */
package elnolor

import com.belvolin.app.data.live.LiveSessionIdentifier
import com.belvolin.app.feature.live.athlete.ElnoLorViewModel
import app.util.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import app.live2.WatchParticipantDetails

class LaunchWatchContinuation(
    val viewModel: ElnoLorViewModel,
    val sessionIdentifier: LiveSessionIdentifier,
    val tag: String,
    val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.liveRepository
        // catch only sees errors from the flow above it; after one is reported the flow ends and
        // collection stops.
        WatchParticipantDetails(repository, sessionIdentifier, tag, position).watchParticipantDetails()
            .catch { ErrorReporter.report(it, null, 2, viewModel.athleteResult) }
            .collect(LaunchWatchCollector(viewModel, tag))
    }
}
