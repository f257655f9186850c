/*
 * Binds a two-option row. Each option's checked LiveData is observed through its own
 * ViewLifecycleObserver with the view's lifecycle owner, and each option view gets its own click
 * handling tied to the bound item. The first label shows the item's title and the second its
 * subtitle. FilterAdapter creates this holder for CHOICE_2_COLS rows and passes in both click
 * handlers.
 */
package app.stats.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import elnolor.AthleteCallbacks
import app.live.ActionFunction as SecondChoiceClickListener
import app.live.SwitchObserver
import app.ui.BooleanObserver
import app.ui2.ViewLifecycleObserver
import com.belvolin.app.R
import more.ClickHandler

class DoubleChoiceHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val viewLifecycleOwner: LifecycleOwner,
    val onClick1: AthleteCallbacks,
    val onClick2: SecondChoiceClickListener
) : StatsViewHolder(inflater.inflate(R.layout.stats_item_two_choices, parent, false)) {

    val firstContainer = itemView.findViewById<View>(R.id.first_choice)
    val firstOption = itemView.findViewById<View>(R.id.first_option)!!
    val firstLabel = itemView.findViewById<TextView>(R.id.first_label)!!
    val secondContainer = itemView.findViewById<View>(R.id.second_choice)
    val secondOption = itemView.findViewById<View>(R.id.second_option)!!
    val secondLabel = itemView.findViewById<TextView>(R.id.second_label)!!
    val firstSelectedEvent = ViewLifecycleObserver<Boolean>()
    val secondSelectedEvent = ViewLifecycleObserver<Boolean>()

    override fun bind(model: ListItem) {
        // Throws ClassCastException for an item that is not a TwoColumnItem; TwoColumnChoiceItem
        // reports CHOICE_2_COLS, which is what routes it here.
        val two = model as TwoColumnItem

        val firstChecked = two.getFirstChecked()
        firstSelectedEvent.observe(
            firstChecked,
            viewLifecycleOwner,
            BooleanObserver(this, 2)
        )

        firstOption.setOnClickListener(ClickHandler(this, 1, model))

        firstLabel.text = two.title

        val secondChecked = two.getSecondChecked()
        secondSelectedEvent.observe(
            secondChecked,
            viewLifecycleOwner,
            SwitchObserver(4, this)
        )

        // The second option calls onClick2 directly with the bound item, while the first goes
        // through ClickHandler.
        secondOption.setOnClickListener { onClick2.invoke(model) }

        // subtitle is nullable, and a null leaves the label empty.
        secondLabel.text = two.subtitle
    }
}
