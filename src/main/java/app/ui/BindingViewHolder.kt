/*
 * A base RecyclerView holder that keeps a view binding and binds location list items through it.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvolin.app.feature.loc.LocItem

abstract class BindingViewHolder<T : ViewBinding>(
    val binding: T
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: LocItem)
}
