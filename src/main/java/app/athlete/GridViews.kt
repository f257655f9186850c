/*
 * Looks up the profile grid's header and ConstraintLayout by id, prepares an inflater, an async
 * layout list and a fill-mode grid builder, and empties the grid on creation.
 */
package app.athlete

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.AsyncLayoutList
import app.ui2.GridLayoutBuilder

class GridViews(root: View) {
    val header = root.findViewById<View>(2131361936)
    val grid = root.findViewById<ConstraintLayout>(2131361935)
    val inflater: LayoutInflater = LayoutInflater.from(root.context)
    val layoutList = AsyncLayoutList(grid, 3, 2131558434)
    val builder = GridLayoutBuilder(GridLayoutBuilder.Mode.FILL)

    init {
        grid.removeAllViews()
    }
}
