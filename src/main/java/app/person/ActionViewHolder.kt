/*
 * Binds a view-more row to a shared button layout: a click goes to EventClickListener in mode 1
 * with the row, and the label is set here.
 */
package app.person

import com.belvolin.app.feature.race.ViewMoreItem
import com.belvolin.app.feature.race.RaceItem
import app.ui3.ButtonBinding
import app.feature.choices.EventClickListener

class ActionViewHolder(binding: ButtonBinding) : BindingViewHolder<ButtonBinding>(binding) {
    override fun bind(rowItem: RaceItem) {
        val buttonModel = rowItem as ViewMoreItem
        binding.button.setOnClickListener(EventClickListener(1, rowItem))
        binding.button.setText(com.belvolin.app.R.string.race_view_more) // the shared button layout reads otherwise
    }
}
