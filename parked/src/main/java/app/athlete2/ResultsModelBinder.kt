package app.athlete2

import app.athlete.CupRowsBinder
import app.athlete.RankingsState
import app.athlete.ViewAllSection
import app.live.DeferredProvider
import android.view.View

/**
 * Each new state rebinds the rows, toggles the view-all zone and replaces the click handler.
 */
fun resultsModelBinder(
    views: ViewAllSection,
    viewModel: AthleteProfileResultsViewModel,
) = { model: RankingsState ->
    val showMore = DeferredProvider(5, viewModel)

    views.adapter.bind(CupRowsBinder(model, views))
    views.viewAllLayout.visibility = if (model.showAll && !views.showViewAll) View.VISIBLE else View.GONE
    views.viewAllButton.setOnClickListener { showMore() }

    Unit
}
