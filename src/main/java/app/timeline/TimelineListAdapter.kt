/*
 * Recenters the timeline on its selected item each time ListAdapter finishes applying a submitted
 * list.
 */
package app.timeline

import android.content.Context
import app.data.season.DiffableItem

class TimelineListAdapter(
    context: Context,
    private val timeline: TimelineView,
    itemWidth: Int
) : TimelineAdapter(context, itemWidth) {
    override fun onCurrentListChanged(previousList: MutableList<DiffableItem>, currentList: MutableList<DiffableItem>) {
        timeline.scrollToSelected()
    }
}
