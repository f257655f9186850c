/*
 * Turns each emitted list of athlete summaries into the screen's rows. It wraps each summary as an
 * AthleteItem, sorts the items, stores them on the view model and posts a rebuilt row list. For
 * example, two athletes give placeholder, both athletes, footer, and none gives placeholder,
 * more-to-follow, footer.
 */
package app.favorites.adapter

import app.data.season.AthleteSummaryItem
import com.belvolin.app.feature.more.favorites.AthleteItem
import com.belvolin.app.feature.more.favorites.FavoritesListItem
import kotlinx.coroutines.flow.FlowCollector

class FollowedAthletesCollector(
    val viewModel: FollowedAthletesViewModel
) : FlowCollector<List<AthleteSummaryItem>> {
    override suspend fun emit(value: List<AthleteSummaryItem>) {
        val athletes: List<AthleteItem> = value.map { summaryItem: AthleteSummaryItem
            -> AthleteItem(summaryItem)
        }
        // Sort by nationality, then family name, then the third selector.
        @Suppress("UNCHECKED_CAST")
        val selectors = arrayOf<Function1<*, *>>(
            DetailSelector(0), FamilyNameSelector(0), { item: AthleteItem -> item.athlete.givenName }
        ) as Array<(AthleteItem) -> Comparable<*>?>
        val sorted: List<AthleteItem> = athletes.sortedWith(compareBy(*selectors))
        // This must be set first, because the row building below reads viewModel.athletes.
        viewModel.athletes = sorted
        // Placeholder first, then the athletes or, if there are none, the more-to-follow item, then the footer.
        val listItems: MutableList<FavoritesListItem> = ArrayList()
        listItems.add(viewModel.placeholderItem)
        listItems.addAll(viewModel.athletes)
        if (viewModel.athletes.isEmpty()) {
            listItems.add(viewModel.moreToFollowItem)
        }
        listItems.add(viewModel.footerItem)
        viewModel.listItems.postValue(listItems)
    }
}
