package app.athletes.async

import app.data.season.AthleteSummaryItem
import app.ui2.GlideRequestMapper
import com.belvolin.app.feature.athletes.AthleteSearchResultItem
import com.belvolin.app.feature.athletes.AthletesViewModel
import kotlinx.coroutines.flow.FlowCollector
import more.ItemSelector
import more.NavOptionsFunction

class FollowedAthletesCollector(
    private val viewModel: AthletesViewModel
) : FlowCollector<List<AthleteSummaryItem>> {

    override suspend fun emit(value: List<AthleteSummaryItem>) {
        viewModel.apply {
            // loading flag of the followed athletes section
            loadingState[0] = false
            // compareBy applies the three selectors in order, and later ones only break ties.
            // sortedWith is stable, so full ties keep loader order.
            favoriteItems = value.map { item -> AthleteSearchResultItem(item) }.sortedWith(
                compareBy(
                ItemSelector(2),
                GlideRequestMapper(1),
                NavOptionsFunction(3)
            ))
            updateItems()
        }
    }
}
