/*
 * Fetches race details for one event and race, stores them as a LiveCurrent in the shared ref, and
 * then starts the view model with the leaderboard target.
 */
package app.live

import app.data.season.RaceDetailsFetchJob
import app.util.ErrorReporter
import com.belvolin.app.data.live.LiveCurrent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LiveCurrentLoader(
    private val viewModel: LiveViewModel,
    private val eventId: String,
    private val raceId: String,
    private val currentLiveData: Ref.ObjectRef<LiveCurrent>,
    private val resultTarget: LeaderboardViewModel) {
    suspend fun load() {
        // On failure the exception is reported with the view model's status, and the ref keeps its
        // previous value.
        flow<app.data.season.EventCompetition> { RaceDetailsFetchJob(viewModel.competitionRepository, eventId, raceId, this).run() }.catch { exception ->
            ErrorReporter.report(exception, null, 2, viewModel.status)
        }.collect { details -> currentLiveData.element = LiveCurrent(details) }
        // Runs after collection ends, and only when the ref holds a value.
        currentLiveData.element?.let { viewModel.start(resultTarget, it) }
    }

}
