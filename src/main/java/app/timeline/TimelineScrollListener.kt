package app.timeline

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Listens for scroll events in the RecyclerView and triggers a selection update
 * after scrolling stops.
 */
class TimelineScrollListener(
    private val timeline: TimelineView,
    private val layoutManager: LinearLayoutManager,
    private val snapHelper: CenterSnapHelper
) : RecyclerView.OnScrollListener() {

    /**
     * Tasks run on the main thread because they touch views and the adapter.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Scrolling has stopped, select the closest item
            handler.removeCallbacksAndMessages(null) // Clear previous callbacks
            // The 100 ms delay lets the snap settle before selection is read. Any non-idle state
            // cancels the pending task, so a new drag never selects mid-scroll.
            handler.postDelayed(TimelineView.Companion.SnapSelectionTask(timeline, layoutManager, snapHelper), 100) // Delay selection update
        } else {
            // User started scrolling, remove pending selection task
            handler.removeCallbacksAndMessages(null)
        }
    }
}
