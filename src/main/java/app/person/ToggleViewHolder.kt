/*
 * Binds an expandable-topic row. bind passes the item's expandedLiveData, the owner, and a
 * BooleanObserver built with this holder and the value 1 to the holder's one
 * ViewLifecycleObserver. What each Boolean does to the views is decided in BooleanObserver.
 */
package app.person

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.belvolin.app.feature.race.AdditionalTopicItem
import com.belvolin.app.feature.race.RaceItem
import databinding.ToggleBinding
import app.ui.BooleanObserver
import app.ui2.ViewLifecycleObserver

class ToggleViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner
) : BindingViewHolder<ToggleBinding>(inflateBinding(inflater, parent)) {

    val stateObserver = ViewLifecycleObserver<Boolean?>()

    override fun bind(item: RaceItem) {
        item as AdditionalTopicItem
        // This local has the field's name, so the field is reached through this.
        val stateObserver = BooleanObserver(this, 1)
        this.stateObserver.observe(item.expandedLiveData, lifecycleOwner, stateObserver)
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ToggleBinding {
            val itemView = inflater.inflate(2131558539, parent, false)
            var id = 2131362648
            // Three text views must exist, though the binding is built from only the first and
            // third; id records the current lookup for the throw.
            val toggleButton = ViewBindings.findChildViewById(itemView, 2131362648) as TextView?
            if (toggleButton != null) {
                id = 2131362698
                if ((ViewBindings.findChildViewById(itemView, 2131362698) as TextView?) != null) {
                    id = 2131362909
                    val toggleIcon = ViewBindings.findChildViewById(itemView, 2131362909) as TextView?
                    if (toggleIcon != null) {
                        // The root must be a ConstraintLayout for this cast.
                        return ToggleBinding(itemView as ConstraintLayout, toggleButton, toggleIcon)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        }
    }
}
