/*
 * Keeps a page's trimmed list and its page state in step whenever the source list changes.
 */
package app.live

import androidx.lifecycle.MediatorLiveData

class PairedListObserver(
    private val viewModel: LeaderboardViewModel.RangePage,
    private val listLiveData: MediatorLiveData<List<LeaderboardRangeItemViewModel>>,
    private val highlightRank: Int,
) : (List<LeaderboardRangeItemViewModel>) -> Unit {
    override fun invoke(list: List<LeaderboardRangeItemViewModel>) {
        // Loading must already hold a value, or !! throws.
        val loading = viewModel.loading.value!!
        val result = LeaderboardViewModel.RangePage.trimWithCount(list, loading)
        listLiveData.value = result.first
        // Page state pairs the trim's second element with the fixed highlight rank.
        viewModel.pageState.value = result.second to highlightRank
    }
}
