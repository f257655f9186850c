/*
 * Subclasses decide per row through hasDivider. getItemOffsets reserves the drawable's intrinsic
 * size after each accepted row, and onDraw paints the drawable into that space. Both use the same
 * wantsDivider check, so the reserved space and the drawing match. The orientation picks a line
 * under the row or a line at its right edge.
 */
package common

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider after each row whose view type hasDivider accepts: below the row in a
 * vertical list, to its right in a horizontal one. Other rows get no divider and no extra space.
 */
abstract class TypedDividerDecoration(
    private val drawable: Drawable,
    private val orientation: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Receives the adapter view type and adapter position of the row being measured or drawn.
     */
    abstract fun hasDivider(itemViewType: Int, viewPosition: Int): Boolean

    private fun wantsDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return false
        // Rows without an adapter position, such as rows being removed, get no divider, and
        // hasDivider is not called for them.
        return position != RecyclerView.NO_POSITION && hasDivider(adapter.getItemViewType(position), position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!wantsDivider(view, parent)) {
            outRect.setEmpty()
        } else if (orientation == RecyclerView.VERTICAL) {
            // Example: a drawable 2 px high adds 2 px below each accepted row, which onDraw then
            // fills.
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!wantsDivider(child, parent)) continue
            // Adding the translation keeps the divider with its row while the row is animated.
            val bottom = child.bottom + child.translationY.toInt()
            val right = child.right + child.translationX.toInt()
            // Any orientation value other than VERTICAL takes the horizontal branch.
            if (orientation == RecyclerView.VERTICAL) {
                // Spans the list's width inside its side padding, starting at the row's bottom
                // edge.
                drawable.setBounds(parent.paddingLeft, bottom, parent.width - parent.paddingRight, bottom + drawable.intrinsicHeight)
            } else {
                drawable.setBounds(right, parent.paddingTop, right + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            drawable.draw(c)
        }
    }
}
