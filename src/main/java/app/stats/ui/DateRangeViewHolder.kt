/*
 * Shows an event row with its date range, flag, bold name with country and highlight state. Clicks
 * are forwarded with the whole item to a dispatch listener. The range runs from the event's first
 * competition start to the event end, formatted in UTC. The expand toggle passed in is only held
 * as a public property.
 */
package app.stats.ui

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvolin.app.feature.stats.EventItem as DateRangeItem
import com.belvolin.app.feature.stats.StatsFragment
import com.belvolin.app.feature.stats.StatsItem
import app.feature.choices.DispatchClickListener as ContentClickListener
import org.joda.time.DateTimeUtils
import androidx.core.text.HtmlCompat
import app.ui2.LocalizedDateFormatter
import app.ui3.TwoImageTextBinding

class DateRangeViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val customDateTimeFormat: LocalizedDateFormatter,
    val expandToggle: StatsFragment.ToggleResultExpandAction
) : BaseViewHolder<TwoImageTextBinding>(inflateBinding(inflater, parent)) {
    override fun bind(model: StatsItem) {
        val item = (model as DateRangeItem).event
        with(binding) {
            val start = DateTimeUtils.getInstantMillis(item.firstCompetitionStart)
            val end = DateTimeUtils.getInstantMillis(item.eventEnd)
            // When start and end differ, one second is added to the end before formatting, while
            // equal instants are passed as they are. For example, start = end = T gives a single
            // date, while T and T+86400000 are passed as T and T+86401000.
            firstText.text = DateUtils.formatDateRange(
                customDateTimeFormat.localizedContext,
                start,
                if (start != end) end + 1000L else end,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_UTC
            )
            // A missing flag becomes resource 0, which clears any image left from a recycled row.
            firstImage.setImageResource(item.flag ?: 0)
            secondText.text = HtmlCompat.fromHtml("<b>${item.name}</b>, ${item.countryName}", 0)
            // The selected state is set on every bind, so recycled rows don't keep an old
            // highlight.
            secondImage.isSelected = (model.highlighted)
            itemView.setOnClickListener(ContentClickListener(this@DateRangeViewHolder, 2, model))
        }
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): TwoImageTextBinding =
            TwoImageTextBinding.inflate(inflater, parent, false)
    }
}
