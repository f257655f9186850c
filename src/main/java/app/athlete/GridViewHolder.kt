/*
 * Bundles a medal grid's root, the grid builder in GRID mode, and a context, inflater and
 * AsyncLayoutList built for three medal layouts. RowsBinder reads root, context and inflater from
 * it, and uses bindCount for each medal count.
 */
package app.athlete
import com.belvolin.app.R

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.AsyncLayoutList
import app.ui2.GridLayoutBuilder

class GridViewHolder(val root: ConstraintLayout, vararg val extraViews: View) {

    val grid = GridLayoutBuilder(GridLayoutBuilder.Mode.GRID)
    val context = root.context
    val inflater = LayoutInflater.from(context)
    val templateHolder = AsyncLayoutList(root, 3, R.layout.ct_medal)

    companion object {

        // Shows a positive count, hides the view otherwise
        @JvmStatic
        fun bindCount(view: TextView, count: Int) {
            // Zero or negative counts also clear the text, so a reused view shows no stale number.
            if (count > 0) {
                view.text = count.toString()
                view.visibility = View.VISIBLE
            } else {
                view.text = ""
                view.visibility = View.GONE
            }
        }
    }
}
