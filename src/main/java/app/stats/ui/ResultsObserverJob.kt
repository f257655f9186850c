/*
 * Sets a sponsor header for the results category and rebuilds the list. If no binding is returned,
 * nothing changes.
 */
package app.stats.ui

import com.belvolin.app.feature.stats.SponsorItem
import com.belvolin.app.feature.stats.StatsViewModel
import sponsors.SponsorCategory

class ResultsObserverJob(private val viewModel: StatsViewModel) {
    suspend fun run() {
        viewModel.sponsorRepository.bindingFor(SponsorCategory.RESULTS)?.let {
            viewModel.headerItem = SponsorItem(it)
            viewModel.refreshContent()
        }
    }
}
