package app.stats.ui

import app.databinding.ActionItemBinding
import com.belvolin.app.feature.stats.ActionItem
import com.belvolin.app.feature.stats.StatsItem

/**
 * A ViewHolder whose item binds its own content into the binding.
 */
class StatsActionViewHolder(
    binding: ActionItemBinding,
) : BaseViewHolder<ActionItemBinding>(binding) {

    override fun bind(model: StatsItem) {
        (model as ActionItem).content.bind(binding)
    }
}
