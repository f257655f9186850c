/*
 * Base row holder that keeps a typed view binding, whose root becomes the item view; subclasses
 * implement bind and may override the attach hooks.
 */
package app.person

import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.race.RaceItem
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T : ViewBinding>(binding: T) : RecyclerView.ViewHolder(binding.root) {

    val binding: T = binding

    open fun onAttach() {
        // no-op by default
    }

    open fun onDetach() {
        // no-op by default
    }

    abstract fun bind(item: RaceItem)
}
