/*
 * Draws a drawable divider after each RecyclerView item, below it for vertical lists and to its
 * right otherwise, but only between adjacent items whose view types the subclass accepts in
 * hasDividerBetween. getItemOffsets reserves a strip of the divider's intrinsic height or width at
 * the item's trailing edge, and onDraw paints the divider into that strip. Both steps share the
 * skip rule in isDividerSkipped, which onDraw reaches through shouldSkipChild, so a gap and its
 * divider appear together. The drawable's padding is read once at construction and insets every
 * divider across the list's cross axis.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import kotlin.math.roundToInt

abstract class DividerItemDecoration(
    private val divider: Drawable,
    private val orientation: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Scratch rectangle, overwritten for each child in onDraw by getDecoratedBoundsWithMargins.
     */
    private val bounds = Rect()

    private val padding = Rect()

    init {
        // Read once, so later changes to the drawable's padding are not seen; a drawable with no
        // padding leaves all four values at zero.
        divider.getPadding(padding)
    }

    final override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // A view that is not bound to an adapter position gives NO_POSITION (-1), which the check
        // below rejects.
        val position = parent.getChildAdapterPosition(view)
        val nextPosition = position + 1
        // The last item never gets a divider: with 5 items, position 4 gives nextPosition 5, which
        // is not below 5. With no adapter the count is 0, so no item gets one.
        if (position >= 0 &&
            nextPosition < (parent.adapter?.itemCount ?: 0) &&
            !isDividerSkipped(parent, position, nextPosition)
        ) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(
                    /* left = */ 0,
                    /* top = */ 0,
                    /* right = */ 0,
                    /* bottom = */ divider.intrinsicHeight,
                )
            } else {
                outRect.set(
                    /* left = */ 0,
                    /* top = */ 0,
                    /* right = */ divider.intrinsicWidth,
                    /* bottom = */ 0,
                )
            }
        } else {
            // Zeroed explicitly so a skipped item reserves no gap.
            outRect.set(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ 0,
                /* bottom = */ 0,
            )
        }
    }

    /**
     * ItemDecoration.onDraw runs before the item views are drawn, so dividers sit underneath them.
     */
    final override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Nothing is laid out without a layout manager; this also guards the layoutManager!! in
        // the horizontal branch.
        if (parent.layoutManager == null) {
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            // save and restore bracket the clipRect below so the clip does not leak into later
            // drawing on the same canvas.
            canvas.save()
            val left: Int
            val right: Int
            // Example: width 1080, parent padding 16 on each side and drawable padding 8 on each
            // side give left 24 and right 1056. The clip keeps dividers of items scrolled into the
            // padding from showing there.
            if (parent.clipToPadding) {
                left = parent.paddingLeft + padding.left
                right = parent.width - parent.paddingRight - padding.right
                canvas.clipRect(
                    /* left = */ left,
                    /* top = */ parent.paddingTop,
                    /* right = */ right,
                    /* bottom = */ parent.height - parent.paddingBottom,
                )
            } else {
                left = padding.left
                right = parent.width - padding.right
            }
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)!!
                if (shouldSkipChild(parent, child, state)) {
                    continue
                }
                // These bounds include the offsets from getItemOffsets, so bounds.bottom is the
                // bottom of the reserved strip. Example: bottom 300, translationY 12.4 and divider
                // height 2 draw from 310 to 312, so the divider moves with an animating item.
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val bottom = bounds.bottom + child.translationY.roundToInt()
                divider.setBounds(
                    /* left = */ left,
                    /* top = */ bottom - this.divider.intrinsicHeight,
                    /* right = */ right,
                    /* bottom = */ bottom,
                )
                divider.draw(canvas)
            }
            canvas.restore()
        } else {
            canvas.save()
            val top: Int
            val bottom: Int
            // Mirrors the vertical branch on the other axis, with top and bottom inset by the
            // parent's and the drawable's padding.
            if (parent.clipToPadding) {
                top = parent.paddingTop + padding.top
                bottom = parent.height - parent.paddingBottom - padding.bottom
                canvas.clipRect(
                    /* left = */ parent.paddingLeft,
                    /* top = */ top,
                    /* right = */ parent.width - parent.paddingRight,
                    /* bottom = */ bottom,
                )
            } else {
                top = padding.top
                bottom = parent.height - padding.bottom
            }
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)!!
                if (shouldSkipChild(parent, child, state)) {
                    continue
                }
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                // The divider fills the reserved strip at the item's right edge and follows
                // horizontal translation.
                val right = bounds.right + child.translationX.roundToInt()
                divider.setBounds(
                    /* left = */ right - this.divider.intrinsicWidth,
                    /* top = */ top,
                    /* right = */ right,
                    /* bottom = */ bottom,
                )
                divider.draw(canvas)
            }
            canvas.restore()
        }
    }

    /**
     * Returns true, meaning no divider, when there is no adapter; otherwise it inverts the
     * subclass's verdict for the two view types.
     */
    fun isDividerSkipped(
        parent: RecyclerView,
        position: Int,
        nextPosition: Int,
    ): Boolean {
        val viewType = parent.adapter?.getItemViewType(position)
        val nextViewType = parent.adapter?.getItemViewType(nextPosition)
        return if (viewType != null && nextViewType != null) {
            !hasDividerBetween(viewType, nextViewType)
        } else {
            true
        }
    }

    /**
     * Positions are bounded by the smaller of the layout pass count and the layout manager count.
     * Example: 10 and 9 with position 8 give nextPosition 9, which is not below 9, so no divider
     * is drawn.
     */
    fun shouldSkipChild(
        parent: RecyclerView,
        child: View,
        state: RecyclerView.State,
    ): Boolean {
        val position = parent.getChildAdapterPosition(child)
        val itemCount = parent.layoutManager?.itemCount ?: 0
        val nextPosition = position + 1
        return if (position >= 0 && nextPosition < min(state.itemCount, itemCount)) {
            isDividerSkipped(parent, position, nextPosition)
        } else {
            true
        }
    }

    /** Whether a divider is drawn between an item of [viewType] and the following item of [nextViewType]. */
    abstract fun hasDividerBetween(viewType: Int, nextViewType: Int): Boolean
}
