/*
 * Base holder that keeps a ViewBinding and uses its root view as the item view.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T : androidx.viewbinding.ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
