/*
 * Picks as snap target the tagged child whose horizontal center lies nearest the middle of the
 * padded area; it returns null when no child is attached or none carries a tag.
 */
package app.timeline

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper : LinearSnapHelper() {
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        // Middle of the usable width, e.g. startAfterPadding 16 and totalSpace 1000 give 516.
        val centerX = helper.startAfterPadding + helper.totalSpace / 2
        var closestView: View? = null
        var minDistance = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)

            // If view's tag is null, ignore it
            if (child?.tag == null) {
                continue
            }
            val childCenterX = helper.getDecoratedStart(child) + (helper.getDecoratedEnd(child) - helper.getDecoratedStart(child)) / 2
            val distance = Math.abs(childCenterX - centerX)

            // Strict less-than keeps the earlier child when two are equally close.
            if (distance < minDistance) {
                minDistance = distance
                closestView = child
            }
        }

        return closestView
    }
}
