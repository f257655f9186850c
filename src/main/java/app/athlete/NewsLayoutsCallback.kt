package app.athlete

import android.view.View
import app.data.season.AthleteSummary2

// Receives the prepared cell layouts and lays them out in the grid
class NewsLayoutsCallback(
    val views: GridViewHolder,
    val summary: AthleteSummary2,
) : (MutableList<View>) -> Unit {

    /**
     * One cell per summary item; NewsRowFiller fills the grid from the prepared layouts.
     */
    override fun invoke(layouts: MutableList<View>) {
        val size = summary.medals.size
        val filler = RowsBinder(summary, layouts, views)
        val grid = views.root
        views.grid.build(grid, size, filler)
    }
}
