package app.home.nav

import androidx.lifecycle.LifecycleOwner
import app.data.season.DiffableItem
import app.timeline.TimelineView
import app.timeline.TimelineViewModel
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.feature.home.HomeItem

/** The home timeline row: the view follows the timeline items of the bound TimelineViewModel. */
class TimelineViewHolder(
    private val viewLifecycleOwner: LifecycleOwner,
    private val view: TimelineView,
) : BaseViewHolder(view) {

    private val items = ViewLifecycleObserver<List<DiffableItem>>()

    override fun bind(model: HomeItem) {
        items.observe((model as TimelineViewModel).timelineItemsData, viewLifecycleOwner) { view.setItems(it) }
    }
}
