package app.feature.choices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.live.ClickHandler3
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import com.belvolin.app.util.FlagView

/**
 * One row of up to four country flags (the favourite teams row layout). Tapping a flag or its name
 * flips the flag's selection and reports it to flagClickHandler.
 */
class FlagSetViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val flagClickHandler: FlagChangeCallback,
) : ListItemViewHolder(inflater.inflate(R.layout.item_favorite_teams_row, parent, false)) {
    private val flagViews = listOf(R.id.team_flag_1, R.id.team_flag_2, R.id.team_flag_3, R.id.team_flag_4)
        .map { itemView.findViewById<FlagView>(it) }
    private val names = listOf(R.id.team_name_1, R.id.team_name_2, R.id.team_name_3, R.id.team_name_4)
        .map { itemView.findViewById<TextView>(it) }
    private val indicators = listOf(
        R.id.team_selected_indicator_1, R.id.team_selected_indicator_2,
        R.id.team_selected_indicator_3, R.id.team_selected_indicator_4,
    ).map { itemView.findViewById<View>(it) }

    /** One observer per slot, reused on every rebind so a recycled slot follows only its current flag. */
    private val slotObservers = List(4) { ViewLifecycleObserver<Boolean>() }

    override fun bind(model: ListItem2) {
        val flags = (model as FlagSetItem).flags
        for (slot in 0..3) {
            val flagView = flagViews[slot]
            val name = names[slot]
            if (slot < flags.size) {
                val flag = flags[slot]
                flagView.setImageResource(flag.position)
                name.text = flag.name
                slotObservers[slot].observe(flag.selectedState, lifecycleOwner, FlagSelectionObserver(flagView, indicators[slot]))
                val click = ClickHandler3(1, FlagToggleClick(flag, this, model))
                flagView.setOnClickListener(click)
                name.setOnClickListener(click)
                flagView.visibility = View.VISIBLE
                name.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the slot's space, so a short last row stays aligned with full rows.
                slotObservers[slot].unobserve()
                flagView.setOnClickListener(null)
                name.setOnClickListener(null)
                flagView.visibility = View.INVISIBLE
                name.visibility = View.INVISIBLE
                indicators[slot].visibility = View.INVISIBLE
            }
        }
    }
}
