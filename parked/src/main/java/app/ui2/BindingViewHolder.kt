package app.ui2

import app.ui3.ItemBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * The binding's root view becomes this holder's itemView.
 */
abstract class BindingViewHolder<T : androidx.viewbinding.ViewBinding>(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
