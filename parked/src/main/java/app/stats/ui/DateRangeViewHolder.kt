package app.stats.ui

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.feature.stats.DateRangeItem
import app.feature.stats.StatsFragment
import com.belvolin.app.feature.stats.StatsItem
import app.ui.ContentClickListener
import app.ui.DateTimeUtils
import app.ui.HtmlFormatter
import app.ui2.LocalizedDateFormatter
import app.ui3.TwoImageTextBinding

class DateRangeViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val customDateTimeFormat: LocalizedDateFormatter,
    private val resultEventExpandToggle: StatsFragment.ToggleResultExpandAction
) : BaseViewHolder<TwoImageTextBinding>(inflateBinding(inflater, parent)) {
    override fun bind(model: StatsItem) {
        val item = (model as DateRangeItem).event
        with(binding) {
            val start = DateTimeUtils.toMillis(item.firstCompetitionStart)
            val end = DateTimeUtils.toMillis(item.eventEnd)
            firstText.text = DateUtils.formatDateRange(
                customDateTimeFormat.localizedContext,
                start,
                if (start != end) end + 1000L else end,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_UTC
            )
            // A null flag gives resource 0, which clears any image left from a recycled item.
            firstImage.setImageResource(item.flag ?: 0)
            secondText.text = HtmlFormatter.format("<b>${item.name}</b>, ${item.countryName}", 0)
            // The second image's selected state follows the item's highlight flag.
            secondImage.isSelected = (model.highlighted)
            itemView.setOnClickListener(ContentClickListener(this@DateRangeViewHolder, 2, model))
        }
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): TwoImageTextBinding =
            TwoImageTextBinding.inflate(inflater, parent, false)
    }
}
