/*
 * Base holder keeping a view binding whose root is the item view; subclasses implement bind.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T: ViewBinding>(itemViewBinding: T) : RecyclerView.ViewHolder(itemViewBinding.root) {

    val binding = itemViewBinding

    abstract fun bind(model: ListModel)

}
