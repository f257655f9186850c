/*
 * Base row holder that keeps a view binding as its root and makes each subclass fill it from an
 * update item.
 */
package ui.eventupdates

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvolin.app.feature.more.eventupdates.UpdateItem

abstract class BindingViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(model: UpdateItem)
}
