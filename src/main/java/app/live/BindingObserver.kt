/*
 * Implements a single Observer that dispatches on kind. Kind 0 submits a list to an
 * AthleteAdapter, 1 toggles a row background, and 2 fills an event header. Any other kind sets
 * season text. Every branch casts target and data, so a caller must pair each kind with the
 * matching target and data type, or a ClassCastException is thrown.
 */
package app.live

import androidx.lifecycle.Observer
import app.person.BindingViewHolder
import app.data.season.EventCompetition
import app.data.season.Season as TimeInfo
import app.home.nav.DetailsViewHolder
import databinding.RaceStatusBinding as EventHeaderBinding
import com.belvolin.app.R

class BindingObserver(val kind: Int, val target: Any) : Observer<Any> {
    override fun onChanged(data: Any) {
        when (kind) {
            0 -> (target as AthletesFragment2.AthleteAdapter).submitList(data as List<ListItem>)
            // True sets shooting_background; false passes resource 0, which clears the background.
            1 -> { if (data as Boolean) {
                (target as AthleteItemViewHolder).rowBackground.setBackgroundResource(
                    R.drawable.shooting_background
                )
            } else {
                (target as AthleteItemViewHolder).rowBackground.setBackgroundResource(0)
            } }
            2 -> with(target as BindingViewHolder<*>) {
                val ev = data as EventCompetition
                // The event's location goes to place and its description to time.
                with(binding as EventHeaderBinding) {
                    place.text = ev.location
                    time.text = ev.description
                }
            }
            else -> (target as DetailsViewHolder).timeView.setText((data as TimeInfo).seasonDescription)
        }
    }
}
