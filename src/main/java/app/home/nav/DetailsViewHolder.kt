/*
 * Inflates a cup details row. On bind, it casts the item to the timeline item imported as
 * PastEventInfoItem and observes its selectedCup and selectedSeason through two separate
 * lifecycle-scoped observers. These write the cup name and the season description into the two
 * text views.
 */
package app.home.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeItem
import com.belvolin.app.feature.home.EmptyTimelineItem as PastEventInfoItem
import app.data.season.NamedEventFilter
import app.data.season.Season

internal class DetailsViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewLifecycleOwner: LifecycleOwner,
) : BaseViewHolder(inflater.inflate(R.layout.item_cup_details, parent, false)) {

    private val lifecycleOwner = viewLifecycleOwner
    private val titleBinder = ViewLifecycleObserver<NamedEventFilter>()
    private val timeBinder = ViewLifecycleObserver<Season>()

    private val titleView: TextView = itemView.findViewById(R.id.name_view)
    val timeView: TextView = itemView.findViewById(R.id.time_view)

    override fun bind(model: HomeItem) {
        // Throws ClassCastException for any other HomeItem type.
        val item = model as PastEventInfoItem
        titleBinder.observe(item.selectedCup, lifecycleOwner) { titleView.text = it.name }

        timeBinder.observe(item.selectedSeason, lifecycleOwner) {
            timeView.text = it.seasonDescription
        }
    }
}
