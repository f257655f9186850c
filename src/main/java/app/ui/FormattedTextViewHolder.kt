/*
 * A holder that shows the next-event countdown by formatting the item's counter into a string
 * resource. Any item that is not a NextEventCounterItem fails the cast.
 */
package app.ui

import com.belvolin.app.R
import com.belvolin.app.feature.loc.LocItem
import com.belvolin.app.feature.loc.NextEventCounterItem
import app.ui.holders.FormattedTextBinding

class FormattedTextViewHolder(
    binding: FormattedTextBinding,
) : BindingViewHolder<FormattedTextBinding>(binding) {

    override fun bind(item: LocItem) {
        val vm = item as NextEventCounterItem
        binding.tvText.text = itemView.context.getString(R.string.next_event_eta, vm.counter)
    }
}
