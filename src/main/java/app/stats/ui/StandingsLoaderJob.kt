/*
 * Creates an ad container for the standings unit, makes it the view model's footer item and
 * rebuilds the list.
 */
package app.stats.ui

import app.ads.AdUnit
import com.belvolin.app.feature.stats.AdItem
import com.belvolin.app.feature.stats.StatsViewModel

class StandingsLoaderJob(private val savedViewModel: StatsViewModel) {
    suspend fun run() {
        with(savedViewModel) {
            footerItem = AdItem(adRepository.createAdContainer(AdUnit.STANDINGS))
            refreshContent()
        }
    }
}
