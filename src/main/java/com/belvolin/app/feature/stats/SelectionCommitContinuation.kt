package com.belvolin.app.feature.stats

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import app.util.ErrorReporter
import com.belvolin.app.feature.stats.StatsViewModel as StatsFilterViewModel

/**
 * Coroutine run when a [StatsFilterViewModel.SelectionStateEditor] commits: loads the cups of [season],
 * stores them on [viewModel] and applies the editor's changes. On failure the error is reported,
 * the editor's claim is released and its changes are discarded.
 */
internal fun commitSelection(
    viewModel: StatsFilterViewModel,
    season: String,
    editor: StatsFilterViewModel.DraftFilter,
): suspend CoroutineScope.() -> Unit = {
    viewModel.seasonRepository.fetchSeasonCups(season)
        .catch { throwable ->
            ErrorReporter.report(throwable, liveData = viewModel.infoState)
            // Release the claim before discarding so a later commit can claim the editor again.
            editor.claimed.set(false)
            editor.discard()
        }
        .collect { cups ->
            viewModel.allCups = cups
            // allCups is set first so the applied changes see this season's cups; errors thrown
            // here are not caught by the catch above.
            editor.commitChanges()
        }
}
