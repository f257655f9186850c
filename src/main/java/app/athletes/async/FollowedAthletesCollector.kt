/*
 * Receives followed athletes, clears that section's loading flag, wraps each athlete as a search
 * result item and stores them as favoriteItems before rebuilding the list.
 */
package app.athletes.async

import app.data.season.AthleteSummaryItem
import com.belvolin.app.feature.athletes.AthleteSearchResultItem
import com.belvolin.app.feature.athletes.AthletesViewModel
import kotlinx.coroutines.flow.FlowCollector

class FollowedAthletesCollector(
    private val viewModel: AthletesViewModel
) : FlowCollector<List<AthleteSummaryItem>> {

    override suspend fun emit(value: List<AthleteSummaryItem>) {
        viewModel.apply {
            // loading flag of the followed athletes section
            loadingState[0] = false
            // Sorted by nationality, then family name, then ibuId. E.g. two athletes from the same
            // nation are ordered by family name, and ibuId breaks ties between identical names.
            favoriteItems = value.map { item -> AthleteSearchResultItem(item) }.sortedWith(
                compareBy(
                { it.athlete.nationality },
                { it.athlete.familyName },
                { it.athlete.ibuId }
            ))
            updateItems()
        }
    }
}
