/*
 * Binds a one-option choice row. The item's checked LiveData is observed through selectedEvent
 * with the view's lifecycle owner. The whole row is made clickable with the item, and the title is
 * copied from it.
 */
package app.stats.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.feature.choices.SettingsCallback
import app.live.LiveUiObserver
import app.ui.ClickDispatcher2
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R

class SingleChoiceHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val viewLifecycleOwner: LifecycleOwner,
    val onClick: SettingsCallback
) : StatsViewHolder(inflater.inflate(R.layout.stats_item_single_choice, parent, false)) {

    val indicator = itemView.findViewById<View>(R.id.indicator)
    val titleView = itemView.findViewById<TextView>(R.id.title)!!
    val selectedEvent = ViewLifecycleObserver<Boolean>()

    override fun bind(model: ListItem) {
        // CodeChoiceItem, GenderChoiceItem, IdChoiceItem and TypesChoiceItem implement Callback1;
        // any other item throws ClassCastException.
        val callback = model as Callback1
        val checked = callback.isChecked()

        selectedEvent.observe(
            checked,
            viewLifecycleOwner,
            LiveUiObserver(2, this)
        )

        // The listener sits on itemView, so a tap anywhere in the row counts.
        itemView.setOnClickListener(ClickDispatcher2(this, 3, model))

        titleView.text = callback.title
    }
}
