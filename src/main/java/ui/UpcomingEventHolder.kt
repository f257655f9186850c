package ui

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import app.stats.ui.IbuChampionship
import app.ui.BindingViewHolder
import com.belvolin.app.R
import com.belvolin.app.feature.loc.LocItem
import com.belvolin.app.feature.loc.UpcomingEventItem
import databinding.UpcomingEventBinding

/** One event of the venue: its date range, its type and, when the CMS has one, its ticket link. */
class UpcomingEventHolder(binding: UpcomingEventBinding) : BindingViewHolder<UpcomingEventBinding>(binding) {
    override fun bind(item: LocItem) {
        val event = item as UpcomingEventItem
        binding.eventDate.text = event.dateIntervalString
        // The classification's name where the app knows the code, else the code itself.
        binding.eventType.text = IbuChampionship.entries.firstOrNull { event.eventType in it.ids }
            ?.let { itemView.context.getString(it.title) } ?: event.eventType
        binding.eventLabel.text = event.label?.let {
            HtmlCompat.fromHtml("<a href=\"${Html.escapeHtml(it)}\">${itemView.context.getString(R.string.loc_tickets)}</a>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        binding.eventLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.eventLabel.visibility = if (event.label != null) View.VISIBLE else View.GONE
    }
}
