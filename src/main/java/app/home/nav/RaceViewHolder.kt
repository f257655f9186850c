/*
 * Binds one upcoming competition row. The start time is shifted to the device's default zone.
 * Unless the date is hidden, it fills year, short month and day-of-month fields. It always writes
 * a weekday-and-time line through a string resource. The badge shows a styled live label or the
 * model's own badge text. Each bind also reloads the list-size competition image and replaces the
 * row's click listener.
 */
package app.home.nav

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import elnolor.ItemClickListener
import com.belvolin.app.feature.home.CompetitionItem as RaceItem
import app.ui2.ImageLoader
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeItem
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class RaceViewHolder(inflater: LayoutInflater, parent: ViewGroup, private val imageRepository: ImageLoader)
    : BaseViewHolder(inflater.inflate(R.layout.home_upcoming_row, parent, false)) {

    private val context = itemView.context

    private val nameView = itemView.findViewById<TextView>(R.id.event_name)
    private val monthView = itemView.findViewById<TextView>(R.id.month)
    private val yearView = itemView.findViewById<TextView>(R.id.year)
    private val dayView = itemView.findViewById<TextView>(R.id.day)
    private val timeView = itemView.findViewById<TextView>(R.id.time)
    private val raceImage = itemView.findViewById<ImageView>(R.id.race_img)
    private val badgeView = itemView.findViewById<TextView>(R.id.badge)

    private val dateFormat: String = context.getString(R.string.dateAndTime)

    override fun bind(model: HomeItem) {

        model as RaceItem

        val event = model.race

        // Converting first makes every shown field use local time: a 23:30 UTC start shows as
        // 01:30 on the next day in a zone two hours ahead.
        val d2 = event.startTime.withZone(DateTimeZone.getDefault())
        nameView.text = event.description

        // INVISIBLE rather than GONE keeps the date column's space, so hidden-date rows stay
        // aligned; the old text is simply not shown.
        val visibility = if (event.hideDate) {
            View.INVISIBLE
        } else {
            yearView.text = DateTimeFormat.forPattern("yyyy").print(d2)
            monthView.text = DateTimeFormat.forPattern("MMM").print(d2)
            // Plain number without padding, for example "5" rather than "05".
            dayView.text = d2.chronology.dayOfMonth().get(d2.millis).toString()
            View.VISIBLE
        }

        yearView.visibility = visibility
        monthView.visibility = visibility
        dayView.visibility = visibility

        // The resource gets two arguments: the short weekday such as "Tue", and a time that
        // follows the device's 12/24-hour setting.
        timeView.text = String.format(dateFormat, DateTimeFormat.forPattern("E").print(d2), DateUtils.formatDateTime(context, d2.millis, DateUtils.FORMAT_SHOW_TIME))

        // Both branches set background, colour and text, so a recycled row never keeps the other
        // branch's style.
        if (event.isLive) {
            badgeView.setBackgroundResource(R.drawable.bg_badge_live)
            badgeView.setTextColor(ContextCompat.getColor(context, R.color.white))
            badgeView.text = context.resources.getString(R.string.top_footer_live_button)
        } else {
            badgeView.background = null
            badgeView.setPadding(0, 0, 0, 0)
            badgeView.setTextColor(ContextCompat.getColor(context, R.color.athensGray))
            badgeView.text = model.badgeText
        }

        imageRepository.loadCompetitionImage(ImageLoader.CompetitionImageSize.LIST_SIZE, event.isSummerEvent,
                event.category, event.competitionType, raceImage, true)

        itemView.setOnClickListener(ItemClickListener(5, model))
    }
}
