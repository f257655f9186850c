package app.athletes.async

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvolin.app.feature.athletes.ListItem

/**
 * A row of the athletes list. Each subclass is created for one view type and narrows the item
 * itself.
 */
abstract class BaseViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(model: ListItem)
}
