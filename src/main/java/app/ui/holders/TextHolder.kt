/*
 * Shows an email item's address in the bound text view; other models fail the cast.
 */
package app.ui.holders

import app.ui3.TextItemBinding
import more.EmailItem

class TextHolder(itemViewBinding: TextItemBinding) :
    BindingViewHolder<TextItemBinding>(itemViewBinding) {
    override fun bind(model: ListModel) {
        val emailItem = model as EmailItem

        binding.text.text = emailItem.email
    }

}
