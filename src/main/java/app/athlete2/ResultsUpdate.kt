/*
 * Loads an athlete's results and keeps the full list. It posts a state with at most five entries,
 * plus whether more remain. Errors go to events.
 */
package app.athlete2

import app.athlete.RankingsState
import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal suspend fun SeasonViewModel.update(ibuId: String) {
    seasonRepository.getAthleteResults(ibuId)
        .catch { error ->
            ErrorReporter.postError(error, null, 2, events)
        }
        .onEach {
            // seasons holds the full list, while state gets only the first index entries.
            seasons = it
            // With 8 results, index is 5 and the flag is true. With 3, index is 3 and the flag is
            // false. With none, the list is empty.
            index = 5.coerceAtMost(it.size)
        }
        .map {
            RankingsState(
                it.subList(0, index),
                index < it.size
            )
        }
        .collect { state.value = it }
}
