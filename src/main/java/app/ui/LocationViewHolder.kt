/*
 * A holder for an FAQ row. It sets the title and body text from the item and hooks the title's
 * click to ClickDispatcher branch 0, which expands or collapses the content.
 */
package app.ui

import com.belvolin.app.feature.loc.FaqItem
import com.belvolin.app.feature.loc.LocItem
import app.ui.holders.LocItemBinding

class LocationViewHolder(
    binding: LocItemBinding
) : BindingViewHolder<LocItemBinding>(binding) {
    override fun bind(item: LocItem) {
        val vm = item as FaqItem
        val expandButton = binding.tvTitle
        expandButton.text = vm.faq.summary
        // Selection is reset on every bind. The visibility of the content view is not touched
        // here.
        expandButton.isSelected = false
        expandButton.setOnClickListener(
            ClickDispatcher(0,this)
        )

        binding.tvContent.text = vm.faq.text
    }


}
