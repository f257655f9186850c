package app.stats.ui

import com.belvolin.app.feature.stats.SponsorItem
import app.feature.stats.StatsViewModel
import sponsors.SponsorCategory
import sponsors.SponsorLookupCoroutine
import kotlinx.coroutines.coroutineScope

class ResultsObserverJob(private val viewModel: StatsViewModel) {
    suspend fun run() {
        // A null lookup result leaves the header unchanged and skips the refresh.
        coroutineScope(
            SponsorLookupCoroutine(viewModel.sponsorRepository, SponsorCategory.RESULTS)
        )?.let {
            viewModel.headerItem = SponsorItem(it)
            viewModel.refreshContent()
        }
    }
}
