package app.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Lays cells out as a grid of [columns] columns inside a ConstraintLayout. [build] hands a
 * [GridScope] to the filler, which adds each cell with its index; cell i goes to row i / columns,
 * column i % columns. In [Mode.FILL] every cell takes an equal share of the width; in
 * [Mode.GRID] cells keep their own width and follow each other along the row. Cells placed by an
 * earlier build that are not added again are removed.
 */
class GridLayoutBuilder(val mode: Mode, val columns: Int = 3) {

    enum class Mode { FILL, GRID }

    /** What a filler may do: add a cell at its grid index. */
    open class Editor(protected val parent: ConstraintLayout, private val grid: GridLayoutBuilder) {
        /** The constraints applied to the parent once the filler has run. */
        val constraints = ConstraintSet().apply { clone(parent) }
        internal val added = ArrayList<View>()

        fun add(view: View, index: Int) {
            if (view.id == View.NO_ID) view.id = View.generateViewId()
            if (view.parent == null) parent.addView(view)
            added.add(view)
            val id = view.id
            val columns = grid.columns
            val row = index / columns
            val column = index % columns
            constraints.constrainHeight(id, ConstraintSet.WRAP_CONTENT)
            if (grid.mode == Mode.FILL) {
                constraints.constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT)
                constraints.constrainPercentWidth(id, 1f / columns)
            } else {
                constraints.constrainWidth(id, ConstraintSet.WRAP_CONTENT)
            }
            // Each cell starts where the previous cell of its row ends, and sits below the cell
            // one row up; the first row and column hang on the parent.
            val left = added.getOrNull(added.size - 2)
            if (column == 0 || left == null) {
                constraints.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            } else {
                constraints.connect(id, ConstraintSet.START, left.id, ConstraintSet.END)
            }
            val above = if (row == 0) null else added.getOrNull(added.size - 1 - columns)
            if (above == null) {
                constraints.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            } else {
                constraints.connect(id, ConstraintSet.TOP, above.id, ConstraintSet.BOTTOM)
            }
        }
    }

    /** The scope a filler receives; [addItem] is [add]. */
    class GridScope(parent: ConstraintLayout, grid: GridLayoutBuilder) : Editor(parent, grid) {
        fun addItem(view: View, index: Int) = add(view, index)
    }

    private var placed: List<View> = emptyList()

    /**
     * Runs [fill] for a grid of [size] cells and applies the resulting constraints. Cells are
     * expected in index order.
     */
    fun build(parent: ConstraintLayout, size: Int, fill: (GridScope) -> Unit) {
        val scope = GridScope(parent, this)
        fill(scope)
        // Cells of a longer earlier grid leave the layout.
        placed.filter { it !in scope.added }.forEach { parent.removeView(it) }
        placed = scope.added.take(size)
        scope.constraints.applyTo(parent)
    }
}
