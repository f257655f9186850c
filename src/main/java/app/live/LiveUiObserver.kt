/*
 * A single Observer class serves five different LiveData bindings and picks its behaviour from the
 * integer kind given at construction. Each branch casts both the emitted value and target to the
 * types that branch expects. A kind must therefore always be paired with the matching holder and
 * value type, or onChanged throws ClassCastException. Kinds 0 to 3 are matched explicitly, and any
 * other value falls through to the team-section footer branch.
 */
package app.live

import android.view.Gravity
import android.view.View
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.Observer
import app.data.season.WeatherForecast
import app.athlete.MemberListView
import app.stats.ui.AthleteViewHolder
import app.stats.ui.SingleChoiceHolder
import app.person.LiveRaceViewHolder
import app.ui3.ListItemBinding
import com.belvolin.app.R
import app.country.WeatherIconResolver
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import android.widget.ImageView
import android.widget.TextView

class LiveUiObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        when (kind) {
            0 -> {
                val value = newValue as Int?
                val holder = target as AthleteResultViewHolder
                // A penalty value is passed on as a one-element list, and null clears the shown
                // penalties with an empty list instead of leaving the old ones on screen.
                if (value != null) {
                    holder.showPenalties(listOf(value))
                } else {
                    holder.showPenalties(emptyList())
                }
            }
            1 -> {
                val forecast = newValue as WeatherForecast
                val holder = target as LiveRaceViewHolder
                val binding = holder.binding.content
                val context = holder.context
                // Live forecasts get the live badge background and a "now" label. Upcoming
                // forecasts clear the background and show the forecast time, formatted in the
                // device's default time zone.
                if (forecast.isLive) {
                    binding.title.text = context.resources.getString(R.string.race_status_live)
                    binding.title.setBackgroundResource(R.drawable.bg_status)
                    binding.info.text = context.resources.getString(R.string.forecast_now)
                } else {
                    binding.title.text = context.resources.getString(R.string.forecast_upcoming)
                    binding.title.background = null
                    binding.info.text = DateTimeFormat.shortTime()
                        .print(forecast.forecastTime.toDateTime(DateTimeZone.getDefault()))
                }
                // The whole grid is rebuilt on every emission, so the old element views must be
                // removed first or the elements would pile up.
                binding.grid.removeAllViews()
                for (index in forecast.data.indices) {
                    val element = forecast.data[index]
                    // Elements without a unit use the simpler layout, which is why textView3 is
                    // only looked up when a unit exists.
                    val layoutId = when (element.unit) {
                        null -> R.layout.view_weather_element_simple
                        else -> R.layout.view_weather_element
                    }
                    val elementBinding = holder.inflater.inflate(layoutId, binding.grid, false)
                    binding.grid.addView(elementBinding, index)
                    // Two elements per row, each cell weighted equally and aligned to the bottom
                    val params = GridLayout.LayoutParams(elementBinding.layoutParams)
                    // For example, index 4 goes to column 0 of row 2, and index 5 to column 1 of
                    // row 2.
                    params.columnSpec = GridLayout.spec(index % 2, 1, 1f)
                    params.rowSpec = GridLayout.spec(index / 2, 1, 1f)
                    params.setGravity(Gravity.BOTTOM)
                    elementBinding.layoutParams = params

                    val labelView = elementBinding.findViewById<TextView>(R.id.textView)
                    val valueView = elementBinding.findViewById<TextView>(R.id.textView2)

                    labelView.text = context.getString(element.type.title)
                    // A missing value is shown as a dash.
                    valueView.text = element.value ?: "-"

                    // The icon and its rotation are set only when an icon exists; each element
                    // view is newly inflated, so no stale icon has to be cleared.
                    if (null != element.icon) {
                        val iconView = elementBinding.findViewById<ImageView>(R.id.imageView)
                        iconView.setImageResource(WeatherIconResolver.getIconResId(element.icon))
                        iconView.rotation = element.iconRotation
                    }
                    if (null != element.unit) {
                        elementBinding.findViewById<TextView>(R.id.textView3).text = element.unit
                    }
                }
            }
            2 -> {
                val holder = target as SingleChoiceHolder
                val isSelected = newValue as Boolean
                // The selection state is applied to both the indicator and the title so their
                // selected looks stay in step.
                holder.indicator.isSelected = isSelected
                holder.titleView.isSelected = isSelected
            }
            3 -> {
                val holder = target as AthleteViewHolder
                val binding = holder.binding as ListItemBinding
                val highlighted = newValue as Boolean
                // Removing the highlight clears the background entirely rather than restoring a
                // previous color.
                if (highlighted) {
                    binding.root.setBackgroundColor(holder.highlightColor)
                } else {
                    binding.root.background = null
                }
            }
            else -> {
                val count = newValue as Int
                val holder = target as MemberListView.TeamSection
                // A count of zero or less hides the footer with GONE, so the footer takes no
                // space.
                if (count > 0) {
                    holder.footer.visibility = View.VISIBLE
                    holder.footerText.text = count.toString()
                } else {
                    holder.footer.visibility = View.GONE
                }
            }
        }
    }
}
