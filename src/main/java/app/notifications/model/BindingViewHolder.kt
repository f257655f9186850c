/*
 * Base RecyclerView holder over a view binding; subclasses bind a ListItem into it.
 */
package app.notifications.model

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<out T: ViewBinding>(val binding: T): RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: ListItem)
}
