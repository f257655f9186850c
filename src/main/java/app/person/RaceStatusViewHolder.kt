/*
 * Shows a race's place and time row. bind hands the item's raceData, the owner and a fresh
 * observer to the holder's one ViewLifecycleObserver. Each race value writes its location and
 * description into the two text views.
 */
package app.person

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.race.DetailsItem
import com.belvolin.app.feature.race.RaceItem
import databinding.RaceStatusBinding
import app.data.season.EventCompetition
import app.ui2.ViewLifecycleObserver

class RaceStatusViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner
) : BindingViewHolder<RaceStatusBinding>(inflateBinding(inflater, parent)) {

    val stateObserver = ViewLifecycleObserver<EventCompetition?>()

    override fun bind(item: RaceItem) {
        item as DetailsItem
        // A null race sets both texts to null; the time view shows the race's description.
        val stateObserver = androidx.lifecycle.Observer<EventCompetition?> { race ->
            binding.place.text = race?.location
            binding.time.text = race?.description
        }
        this.stateObserver.observe(item.raceData, lifecycleOwner, stateObserver)
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): RaceStatusBinding {
            val itemView = inflater.inflate(2131558540, parent, false)
            // id starts at the place view and moves to the time view, so the throw names whichever
            // lookup failed first.
            var id = 2131362664
            val place = ViewBindings.findChildViewById(itemView, 2131362664) as TextView?
            if (place != null) {
                id = 2131362666
                val time = ViewBindings.findChildViewById(itemView, 2131362666) as TextView?
                if (time != null) {
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    return RaceStatusBinding(itemView as ConstraintLayout, place, time)
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        }
    }
}
