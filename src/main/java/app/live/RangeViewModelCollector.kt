/*
 * Wraps a range page's refresh loop as a callable run in a given coroutine scope.
 */
package app.live

import kotlinx.coroutines.CoroutineScope

class RangeViewModelCollector(private val viewModel: LeaderboardViewModel.RangePage) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Suspends until refreshLoop returns.
        viewModel.refreshLoop(coroutineScope)
    }
}
