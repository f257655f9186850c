package ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable between two adjacent rows whose view types form one group (for
 * example the rows of one list), and nothing between groups. orientation 1 is vertical: the
 * divider spans the row width below the upper row.
 */
abstract class GroupedDividerDecoration(
    private val divider: Drawable,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    /** Whether a row of view type [first] directly above a row of type [second] is one group. */
    abstract fun areSameGroup(first: Int, second: Int): Boolean

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        for (i in 0 until parent.childCount - 1) {
            val upper = parent.getChildAt(i)
            val lower = parent.getChildAt(i + 1)
            val upperPos = parent.getChildAdapterPosition(upper)
            val lowerPos = parent.getChildAdapterPosition(lower)
            // Rows being removed or not yet bound have no position.
            if (upperPos == RecyclerView.NO_POSITION || lowerPos != upperPos + 1) continue
            if (!areSameGroup(adapter.getItemViewType(upperPos), adapter.getItemViewType(lowerPos))) continue
            if (orientation == 1) {
                val top = upper.bottom + upper.translationY.toInt()
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight.coerceAtLeast(1))
            } else {
                val left = upper.right + upper.translationX.toInt()
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth.coerceAtLeast(1), parent.height - parent.paddingBottom)
            }
            divider.draw(canvas)
        }
    }
}
