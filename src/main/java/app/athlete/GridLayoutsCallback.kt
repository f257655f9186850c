package app.athlete

import android.view.View
import app.data.season.AthleteProfile

// Receives the prepared cell layouts and lays them out in the grid
class GridLayoutsCallback(
    val views: GridViews,
    val profile: AthleteProfile,
) : (MutableList<View>) -> Unit {

    /**
     * The grid gets one cell per profile grid item, however many layouts arrived; RowFiller
     * inflates any shortfall.
     */
    override fun invoke(layouts: MutableList<View>) {
        val grid = views.grid
        val size = profile.badges.size
        val filler = RowFiller(profile, layouts, views)
        views.builder.build(grid, size, filler)
    }
}
