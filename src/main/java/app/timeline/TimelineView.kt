package app.timeline
import com.belvolin.app.R

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.data.season.DiffableItem
import app.home.nav.TimelineEventItem

// Displays events in a horizontal list,
// with the selected one at the center of the parent view.

class TimelineView(context: Context) : ConstraintLayout(context, null, 0) {

    var onSelectionsChanged: ((id: String) -> Unit)? = null

    // Set of events to display
    var events: List<DiffableItem> = emptyList()

    /**
     * Returns the first selected event, or null when none is selected.
     */
    private fun getCurrentlySelectedItemIndex(): Int? {
        var index = -1
        for (i in events.indices) {
            val data = events[i] as? TimelineEventItem
            if (data?.selected == true) {
                index = i
                break
            }
        }
        return if (index >= 0) index else null
    }

    // Returns event index within the current horizontal list
    fun indexOfId(id: String?): Int? {
        if (id == null) return null
        var currentIndex = -1
        for (i in events.indices) {
            if (events[i].id == id) {
                currentIndex = i
                break
            }
        }
        return if (currentIndex > -1) currentIndex else null
    }

    /**
     * This is one third of the screen width; for example, 1080 px gives 356. It is used both as
     * the item width and as the click scroll distance, so a click moves exactly one item.
     */
    private val scrollStep: Int = (context.resources.displayMetrics.widthPixels * 0.33).toInt()
    private val recycler: RecyclerView
    val adapter: TimelineListAdapter

    init {
        inflate(context, R.layout.view_timeline_list, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler = findViewById(R.id.timelineRecycler)
        adapter = TimelineListAdapter(context, this, scrollStep)
        recycler.run {
            layoutManager = manager
            adapter = this@TimelineView.adapter
        }
        adapter.clickListener = ::handleItemClick

        val snapHelper = CenterSnapHelper()
        snapHelper.attachToRecyclerView(recycler)

        // Handle updating selection state after user finishes scrolling
        val scrollListener = TimelineScrollListener(this, manager, snapHelper)
        recycler.addOnScrollListener(scrollListener)
    }

    // For software scrolls after user clicks on an item
    private fun handleItemClick(clickedId: String) {
        // With nothing selected, index 0 is treated as current.
        val currentIndex = getCurrentlySelectedItemIndex() ?: 0
        val clickedIndex = indexOfId(clickedId)
        // Scroll to the clicked item if we haven't scrolled right where we were already
        if (recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE && clickedIndex != null && currentIndex != clickedIndex) {
            // The list moves one item toward the click, however far away the clicked item is. The
            // scroll listener then selects whatever settles in the center.
            val offset = if (clickedIndex < currentIndex) -scrollStep else scrollStep
            recycler.smoothScrollBy(offset, 0)
        }
    }

    // Scrolling that happens while not dragging *should* be done by software only
    fun scrollToSelected() {
        val isDragging = (recycler.scrollState != RecyclerView.SCROLL_STATE_IDLE)
        val recyclerWidth = recycler.width
        val currentIndex = getCurrentlySelectedItemIndex()
        // Width is 0 before the first layout; onLayout calls this again once the size is known.
        if (!isDragging && currentIndex != null && recyclerWidth > 0) {
            val currentItemWidth = scrollStep
            val center = recyclerWidth / 2
            // For example, width 1080 and item width 356 give offset 362, so the item spans 362 to
            // 718.
            val offset = center - currentItemWidth / 2
            (recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(currentIndex, offset)
        }
    }

    companion object {

        // Tasks for updating selection state that happens after scrolling

        class SnapSelectionTask(private val timeline: TimelineView,
                                private val layoutManager: LinearLayoutManager,
                                private val snapHelper: CenterSnapHelper): Runnable {
            override fun run() {
                // After scrolling settles, snap & update selection
                timeline.updateSelection(
                    timeline.adapter,
                    layoutManager,
                    snapHelper
                )
            }
        }

        // For user scrolls after they stop dragging the list
        private fun TimelineView.updateSelection(
            adapter: TimelineListAdapter,
            layout: LinearLayoutManager,
            snapHelper: SnapHelper
        ) {
            // Read before any change, so the old row can be deselected.
            val previousIndex = getCurrentlySelectedItemIndex()
            val selectedView = snapHelper.findSnapView(layout)

            if (selectedView != null) {
                // Snap views always have a tag, taken from the item's id.
                val id = selectedView.tag as String
                // If the id is no longer in events, the selection is left unchanged.
                val updatedIndex = indexOfId(id) ?: return
                if (previousIndex != null && previousIndex != updatedIndex) {
                    // Deselect previously selected item
                    if ((events[previousIndex] as TimelineEventItem).selected) {
                        (events[previousIndex] as TimelineEventItem).selected = false
                        adapter.notifyItemChanged(previousIndex)
                    }
                }
                // Select newly selected item
                if (!(events[updatedIndex] as TimelineEventItem).selected) {
                    (events[updatedIndex] as TimelineEventItem).selected = true
                    adapter.notifyItemChanged(updatedIndex)
                }

                // This fires after every settled scroll, even when the selection did not change.
                onSelectionsChanged?.invoke(id)
            }
        }
    }

    /** Shows the given items; the list adapter recenters the selected one once they are applied. */
    fun setItems(items: List<DiffableItem>) {
        events = items
        adapter.submitList(items)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // If the layout has changed (e.g., orientation changed), center the selected item
            post {
                scrollToSelected()
            }
        }
    }
}
