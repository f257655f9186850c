package ui

import android.view.View
import app.ui.BindingViewHolder
import com.belvolin.app.feature.loc.LocItem
import com.belvolin.app.feature.loc.UpcomingEventItem
import databinding.UpcomingEventBinding

/** One event of the venue: its date range, its type and, when the CMS has one, its ticket link. */
class UpcomingEventHolder(binding: UpcomingEventBinding) : BindingViewHolder<UpcomingEventBinding>(binding) {
    override fun bind(item: LocItem) {
        val event = item as UpcomingEventItem
        binding.eventDate.text = event.dateIntervalString
        binding.eventType.text = event.eventType
        binding.eventLabel.text = event.label
        binding.eventLabel.visibility = if (event.label != null) View.VISIBLE else View.GONE
    }
}
