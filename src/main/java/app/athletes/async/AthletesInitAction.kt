/*
 * Prepares the athletes screen. It creates an ad container for the ATHLETES unit, stores it as the
 * view model's footer item, and rebuilds the list.
 */
package app.athletes.async

import app.ads.AdUnit
import com.belvolin.app.feature.athletes.AdListItem
import com.belvolin.app.feature.athletes.AthletesViewModel
import kotlinx.coroutines.CoroutineScope

class AthletesInitAction(
    private val viewModel: AthletesViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val adContainer = viewModel.adRepository.createAdContainer(AdUnit.ATHLETES)
        viewModel.apply {
            footerItem = AdListItem(adContainer)
            // Runs after footerItem is set, so the rebuilt list includes the ad.
            updateItems()
        }
    }
}
