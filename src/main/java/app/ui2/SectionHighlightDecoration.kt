/*
 * Paints one rectangle that starts at the top of the highest visible child whose view type is in
 * matchItemTypes and reaches down to the display height. Only children with a valid adapter
 * position count. The rectangle's left and right edges come from the first match found. Nothing is
 * drawn when no child matches.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class SectionHighlightDecoration(
    private val adapter: RecyclerView.Adapter<*>,
    private val matchItemTypes: Set<Int>,
    color: Int,
    private val reverse: Boolean
) : RecyclerView.ItemDecoration() {

    private val itemRect = Rect()
    private val dividerRect = Rect()
    private val paint = Paint().apply { setColor(color) }

    private var screenHeight = -1

    // Fills from the topmost matching item down to the screen height.
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        // The display height is read once and then cached. A value of -1 means it has not been
        // read yet.
        if (screenHeight < 0) {
            val m = parent.context.resources.displayMetrics
            screenHeight = m.heightPixels
        }
        // Reset on every frame. An empty rect means no match has been seen yet in this pass.
        dividerRect.setEmpty()
        val childsIter = parent.childCount
        for (i in (0 until childsIter)) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos < 0) {
                continue
            }
            val itemType = adapter.getItemViewType(pos)
            if (itemType !in matchItemTypes) {
                continue
            }

            parent.getDecoratedBoundsWithMargins(child, itemRect)
            // Translation is added so the fill follows items while they animate.
            itemRect.offset(child.translationX.toInt(), child.translationY.toInt())

            if (reverse) {
                // Reverse moves each match's top to its last pixel row, so the fill starts at the
                // item's bottom. For example, top 100 with height 50 becomes 149.
                itemRect.top += itemRect.height() - 1
            }
            if (dividerRect.isEmpty) {
                dividerRect.top = itemRect.top
                dividerRect.left = itemRect.left
                dividerRect.right = itemRect.right
                dividerRect.bottom = screenHeight
            }
            else if (itemRect.top < dividerRect.top) {
                dividerRect.top = itemRect.top
            }
        }
        if (!dividerRect.isEmpty)
            canvas.drawRect(dividerRect, paint)
        canvas.restore()
    }
}
