package app.athlete

import android.view.View
import app.data.season.AthleteSummary2

// Receives the prepared cell layouts and lays them out in the grid
class NewsLayoutsCallback(
    val views: NewsGridViews,
    val summary: AthleteSummary2,
) : (MutableList<View>) -> Unit {

    /**
     * One cell per summary item; NewsRowFiller fills the grid from the prepared layouts.
     */
    override fun invoke(layouts: MutableList<View>) {
        val size = summary.items.size
        val filler = NewsRowFiller(summary, layouts, views)
        val grid = views.grid
        views.builder.build(grid, size, filler)
    }
}
