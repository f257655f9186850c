package app.stats.ui

import app.ui3.MaxImageBinding as ActionItemBinding
import com.belvolin.app.feature.stats.SponsorItem as ActionItem
import com.belvolin.app.feature.stats.StatsItem

/**
 * A ViewHolder whose item binds its own content into the binding.
 */
class StatsActionViewHolder(
    binding: ActionItemBinding,
) : BaseViewHolder<ActionItemBinding>(binding) {

    override fun bind(model: StatsItem) {
        (model as ActionItem).model.bind(binding)
    }
}
