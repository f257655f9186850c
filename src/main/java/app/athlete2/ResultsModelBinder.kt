/*
 * Returns an observer that rebinds the cup rows and shows the view-all bar only when the model's
 * showAll is true and the section's showViewAll is false.
 */
package app.athlete2

import app.athlete.CupRowsBinder
import app.athlete.RankingsState
import app.athlete.ViewAllSection
import android.view.View

fun resultsModelBinder(
    views: ViewAllSection,
    viewModel: SeasonViewModel,
) = { model: RankingsState ->
    // Shows every season and drops the view-all flag.
    val showMore = { viewModel.index = viewModel.seasons.size; viewModel.state.value = RankingsState(viewModel.seasons, false) }

    views.adapter.setOnBind(CupRowsBinder(model, views))
    views.viewAllLayout.visibility = if (model.showAll && !views.showViewAll) View.VISIBLE else View.GONE
    views.viewAllButton.setOnClickListener { showMore() }

    Unit
}
