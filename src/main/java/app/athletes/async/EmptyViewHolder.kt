package app.athletes.async

import app.ui3.ProgressItemBinding
import com.belvolin.app.feature.athletes.ListItem

/**
 * The loading row shown while the next search page loads; it has nothing to bind.
 */
class EmptyViewHolder(binding: ProgressItemBinding) : BaseViewHolder<ProgressItemBinding>(binding) {

    override fun bind(model: ListItem) = Unit
}
