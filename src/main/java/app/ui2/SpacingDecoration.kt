/*
 * The offset depends only on adapter view types, so the same type pair gives the same gap wherever
 * it appears in the list.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair

// Adds top spacing to an item when the (previous type, own type) pair is listed.
class SpacingDecoration(private val adapter: RecyclerView.Adapter<*>, private val spaceBetweenItems: Set<Pair<Int, Int>>, val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (val position = parent.getChildAdapterPosition(view)) {
            // The first item and views without an adapter position get no offset. This also keeps
            // position - 1 from going negative.
            RecyclerView.NO_POSITION, 0 -> return
            else -> {
                val type = adapter.getItemViewType(position)
                val previousType = adapter.getItemViewType(position - 1)
                if (Pair(previousType, type) in spaceBetweenItems) {
                    outRect.top = spacing
                }
            }
        }
    }
}
