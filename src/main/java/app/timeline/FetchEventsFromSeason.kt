/*
 * Loads one season's results into a TimelineViewModel, storing them as its events and reapplying
 * its current filter so the timeline list is rebuilt; load errors are reported with seasonData.
 */
package app.timeline

import androidx.lifecycle.viewModelScope
import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FetchEventsFromSeason(
  private val seasonId: String,
  private val viewModel: TimelineViewModel
) {
  suspend fun fetch() {
    // A blank seasonId skips loading and leaves the view model's events unchanged.
    if (seasonId.isNotBlank())
      viewModel.competitionRepository.run {
        flow { loadSeasonResults(this, viewModel.viewModelScope, seasonId) }
          .catch { t -> ErrorReporter.postError(t, null, 2, viewModel.seasonData) }
          .collect {
            viewModel.events = it
            viewModel.currentEventType?.let { type -> viewModel.applyEventType(type) }
          }
      }
  }
}
