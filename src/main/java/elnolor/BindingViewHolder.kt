/*
 * Base view holder that keeps a view binding, uses its root as the item view and leaves binding an
 * athlete item model to subclasses.
 */
package elnolor

import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.live.athlete.AthleteItemViewModel
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T : ViewBinding>(val binding: T) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(model: AthleteItemViewModel)
}
