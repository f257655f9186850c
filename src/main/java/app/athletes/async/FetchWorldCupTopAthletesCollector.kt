/*
 * Turns a standings list into two top-five sections of the view model. Men's results become
 * recentAthletes and women's results become pinnedAthletes. Each athlete is marked as a favorite
 * when its ibuId is in selectedIds, and then the list is rebuilt.
 */
package app.athletes.async

import app.data.season.Gender
import app.data.season.SearchStanding
import com.belvolin.app.feature.athletes.AthleteWorldCupTopItem
import com.belvolin.app.feature.athletes.AthletesViewModel
import kotlinx.coroutines.flow.FlowCollector

class FetchWorldCupTopAthletesCollector(
    private val viewModel: AthletesViewModel
) : FlowCollector<List<SearchStanding>> {

    override suspend fun emit(value: List<SearchStanding>) {
        viewModel.apply {
            // loading flag of the world cup top athletes section
            loadingState[2] = false
            // Only the first standing of each category is used. A missing category, or a null
            // cupResult or results, gives an empty list, so that section ends up empty instead of
            // failing.
            val menResults = value.firstOrNull { it.category == Gender.MEN }
                ?.cupResult?.results ?: emptyList()
            val womenResults = value.firstOrNull { it.category == Gender.WOMEN }
                ?.cupResult?.results ?: emptyList()
            // take(5) keeps at most five in the given order; e.g. 30 results give the first five,
            // and 3 results give all three.
            recentAthletes = menResults
                .take(5)
                .map { standing ->
                    AthleteWorldCupTopItem(
                        info = standing,
                        favoriteState = selectedIds.contains(standing.ibuId)
                    )
                }
            pinnedAthletes = womenResults
                .take(5)
                .map { standing ->
                    AthleteWorldCupTopItem(
                        info = standing,
                        favoriteState = selectedIds.contains(standing.ibuId)
                    )
                }
            updateItems()
        }
    }
}
