package app.athletes.async

import app.ui3.LinearTextBinding
import com.belvolin.app.feature.athletes.GenderTitleItem
import com.belvolin.app.feature.athletes.ListItem

/**
 * The gender title above a World Cup top list.
 */
class NameViewHolder(binding: LinearTextBinding) : BaseViewHolder<LinearTextBinding>(binding) {

    override fun bind(model: ListItem) {
        binding.textView.text = (model as GenderTitleItem).title
    }
}
