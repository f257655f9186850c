/*
 * Reserves a strip under every item of a RecyclerView that uses a LinearLayoutManager, and paints
 * one dot per adapter item in that strip. onDrawOver centres the row of dots and draws them all as
 * inactive. It then repaints the dot of the first visible item (the last visible one in RTL),
 * shifted by how far that item has scrolled out. Both draw helpers share one Paint and only set
 * its colour, so the inactive pass must run before the active one for the white dot to end up on
 * top.
 */
package app.ui2

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a row of page indicator dots below the items of a [RecyclerView].
 */
class DotIndicatorDecoration : RecyclerView.ItemDecoration() {
    private val activeColor = Color.WHITE
    /**
     * White at alpha 102 of 255, so about 40 percent opaque.
     */
    private val inactiveColor = Color.argb(102, 255, 255, 255)
    /**
     * Sizes are dp scaled by the system density; at density 2 the strip is 32 px, the dots are 16
     * px wide and they sit 8 px apart.
     */
    private val bottomOffset = (16 * density).toInt()
    private val dotDiameter = 8 * density
    private val dotSpacing = 4 * density

    private val interpolator = AccelerateDecelerateInterpolator()

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomOffset
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The adapter must be set by the time this draws; otherwise the call throws.
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount

        val totalLength = dotDiameter * itemCount
        val paddingBetweenItems = maxOf(0, itemCount - 1).toFloat() * dotSpacing
        // With 3 items at density 2 the row is 3 × 16 + 2 × 8 = 64 px.
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        // In LTR the first dot sits at the left edge of the centred row and later dots step right.
        // In RTL it sits half an item width inside the right edge and later dots step left. For a
        // width of 1000 and a 64 px row, that gives 468 and 520.
        val indicatorStartX = if (parent.isRtl) {
            (parent.width + indicatorTotalWidth) / 2.0f - (dotDiameter + dotSpacing) / 2.0f
        } else {
            (parent.width - indicatorTotalWidth) / 2.0f
        }

        // Vertical centre of the reserved strip, for example 500 − 16 = 484 for a 500 px list at
        // density 2.
        val indicatorPosY = parent.height - bottomOffset / 2.0f

        drawInactiveDots(canvas, parent, indicatorStartX, itemCount, indicatorPosY)

        val layoutManager = parent.layoutManager as LinearLayoutManager

        val activePosition = if (parent.isRtl) layoutManager.findLastVisibleItemPosition() else layoutManager.findFirstVisibleItemPosition()
        // Reached when nothing is visible, for example with no items, so no active dot is drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)!!
        // Share of the item's width already scrolled past the left edge: a left of −300 with a
        // width of 1000 gives 0.3, and a positive left would give a negative value, which is
        // clamped to 0.
        val clampedFraction = (-activeChild.left.toFloat() / activeChild.width).coerceAtLeast(0f)
        // Eases the movement, so 0.3 becomes about 0.21 while 0.5 stays 0.5.
        val progress = interpolator.getInterpolation(clampedFraction)

        drawActiveDot(canvas, parent, indicatorStartX, indicatorPosY, activePosition, progress)
    }

    private fun drawInactiveDots(
        canvas: Canvas,
        parent: RecyclerView,
        indicatorStartX: Float,
        itemCount: Int,
        itemPosY: Float
    ) {
        paint.color = inactiveColor

        // Width of item indicator including padding
        val itemWidth = dotDiameter + dotSpacing

        if (parent.isRtl) {
            (0 until itemCount).fold(indicatorStartX) { start, _ ->
                canvas.drawCircle(start, itemPosY, dotDiameter / 2.0f, paint)
                start - itemWidth
            }
        } else {
            (0 until itemCount).fold(indicatorStartX) { start, _ ->
                canvas.drawCircle(start, itemPosY, dotDiameter / 2.0f, paint)
                start + itemWidth
            }
        }
    }

    private fun drawActiveDot(
        canvas: Canvas,
        parent: RecyclerView,
        indicatorStartX: Float,
        itemPosY: Float,
        activePosition: Int,
        progress: Float
    ) {
        paint.color = activeColor

        // Width of item indicator including padding
        val itemWidth = dotDiameter + dotSpacing
        val multiplier = if (parent.isRtl) -itemWidth else itemWidth
        if (progress == 0f) {
            // No swipe, still in initial position
            val activeStart = indicatorStartX + activePosition * multiplier
            canvas.drawCircle(activeStart, itemPosY, dotDiameter / 2.0f, paint)
        } else {
            // If we are here, we are in an active swipe state
            val progressItemWidth = progress * itemWidth
            // With itemWidth 24, start 468, position 1 and progress 0.5, the dot is drawn at 468 +
            // 24 + 12 = 504; the progress part is added with the same sign in both directions.
            val activeStart = indicatorStartX + (activePosition * multiplier) + progressItemWidth
            canvas.drawCircle(activeStart, itemPosY, dotDiameter / 2.0f, paint)
        }
    }

    /**
     * Filled on the first isRtl read and then reused for every later draw and every parent, so a
     * later change of layout direction is not picked up.
     */
    private var cachedRtl: Boolean? = null

    private val RecyclerView.isRtl: Boolean
        get() {
            return cachedRtl ?: (layoutDirection == View.LAYOUT_DIRECTION_RTL)
                .also { cachedRtl = it }
        }

    companion object {
        /**
         * Read once from the system resources when the class loads, not from the list's own
         * context.
         */
        private val density: Float = Resources.getSystem().displayMetrics.density
    }
}
