/*
 * Shows a countdown row. bind feeds the item's countdown LiveData, this holder's owner and a fresh
 * observer to the ViewLifecycleObserver made at construction. Each value fills the days text and
 * the clock text. The companion inflates the layout and returns the binding only when all five
 * text views are found.
 */
package app.person

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.race.CountdownTimerItem
import com.belvolin.app.feature.race.RaceItem
import databinding.RaceInfoBinding
import app.ui2.ViewLifecycleObserver

class RaceInfoViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner
) : BindingViewHolder<RaceInfoBinding>(inflateBinding(inflater, parent)) {

    val stateObserver = ViewLifecycleObserver<CountdownValue>()

    override fun bind(item: RaceItem) {
        item as CountdownTimerItem
        // This local has the field's name, hence the this. when observing.
        val stateObserver = androidx.lifecycle.Observer<CountdownValue> { value ->
            binding.days.text = value?.let { itemView.resources.getQuantityString(com.belvolin.app.R.plurals.race_countdown_days, it.days, it.days) }
            // Each part is zero-padded to two digits: 5 h, 7 min and 3 s give 05:07:03.
            binding.startTime.text = value?.let { String.format("%02d:%02d:%02d", it.hours, it.minutes, it.seconds) }
        }
        this.stateObserver.observe(item.countdown, lifecycleOwner, stateObserver)
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): RaceInfoBinding {
            val itemView = inflater.inflate(2131558542, parent, false)
            // id follows the lookup in progress, so the throw names the first missing view.
            var id = 2131362663
            val title = ViewBindings.findChildViewById(itemView, 2131362663) as TextView?
            if (title != null) {
                id = 2131362665
                val startTime = ViewBindings.findChildViewById(itemView, 2131362665) as TextView?
                if (startTime != null) {
                    id = 2131362667
                    val days = ViewBindings.findChildViewById(itemView, 2131362667) as TextView?
                    if (days != null) {
                        id = 2131362668
                        val status = ViewBindings.findChildViewById(itemView, 2131362668) as TextView?
                        if (status != null) {
                            id = 2131362669
                            if ((ViewBindings.findChildViewById(itemView, 2131362669) as TextView?) != null) {
                                return RaceInfoBinding(itemView as ConstraintLayout, title, startTime, days, status)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        }
    }
}
