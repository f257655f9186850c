/*
 * Observes a live session, storing each state on the view model and building team data for the
 * athlete under tag, then starts participant detail watching. Errors from the session flow are
 * reported with athleteResult rather than thrown.
 */
package elnolor

import androidx.lifecycle.viewModelScope
import com.belvolin.app.data.live.LiveSessionIdentifier
import com.belvolin.app.feature.live.athlete.ElnoLorViewModel
import com.belvolin.app.feature.live.athlete.TeamItemViewModel
import app.util.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import app.live2.CompetitionState

class LoadDataContinuation(
    val viewModel: ElnoLorViewModel,
    val sessionIdentifier: LiveSessionIdentifier,
    val tag: String,
    val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.liveRepository.observeSession(sessionIdentifier)
            .catch { ErrorReporter.report(it, null, 2, viewModel.athleteResult) }
            .collect(LoadDataCollector(viewModel, tag, position))

        // Reached only once the session flow has completed or failed, since collect suspends until
        // then.
        viewModel.shootingState.launch(viewModel.viewModelScope,
            LaunchWatchContinuation(viewModel, sessionIdentifier, tag, position)
        )
    }

    class LoadDataCollector<T>(
        val viewModel: ElnoLorViewModel,
        val tag: String,
        val position: Int
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val session = value as CompetitionState
            // Every emission replaces the stored session, including ones that build no team.
            viewModel.session = session

            // Team data is only built when the athlete runs for a (relay) team.
            if (session.targetCount > 0 && session.athleteIbuTeams.containsKey(tag)) {
                // The key check above guarantees the entry exists.
                val team = session.athleteIbuTeams[tag]!!
                val isLoading = viewModel.isLoading
                // isLoading is set to whether the team's nationality is among the followed
                // countries, and the same object is handed to the team item.
                isLoading.value = viewModel.sharedRepository.getFollowedCountries().contains(team.nationality)
                viewModel.team = TeamItemViewModel(
                    team.shortName,
                    team.bib,
                    team.nationality,
                    team.flag,
                    session.targetCount,
                    position,
                    isLoading
                )
            }
        }
    }
}
