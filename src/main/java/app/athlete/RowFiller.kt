/*
 * Binds each badge of an athlete profile to a grid cell and adds it to the grid editor at the
 * badge's index. Cells are taken from the layouts list by position; when that list runs short, new
 * cells are inflated and appended, so it grows to at least the badge count and can be reused.
 */
package app.athlete

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.season.AthleteProfile
import app.ui2.GridLayoutBuilder

// Binds every grid item to a cell, inflating missing cells on demand
class RowFiller(
    val profile: AthleteProfile,
    val layouts: MutableList<View>,
    val views: GridViews,
) : (GridLayoutBuilder.Editor) -> Unit {

    override fun invoke(editor: GridLayoutBuilder.Editor) {
        profile.badges.forEachIndexed { index, item ->
            var view = layouts.getOrNull(index)
            if (view == null) {
                view = views.inflater.inflate(2131558434, views.grid, false)!!
                layouts.add(view)
            }
            view.findViewById<TextView>(2131362009).text = item.description
            val icon = view.findViewById<ImageView>(2131362008)
            val iconRes = item.icon
            // A badge whose icon is 0 gets a fallback image.
            if (iconRes == 0) {
                icon.setImageResource(2131231443)
            } else {
                icon.setImageResource(iconRes)
            }
            editor.add(view, index)
        }
    }
}
