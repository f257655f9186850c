/*
 * Holder base that keeps a view binding, uses its root as the item view, and lets subclasses bind
 * a FavoritesListItem.
 */
package app.favorites.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvolin.app.feature.more.favorites.FavoritesListItem

abstract class BaseViewHolder<T : ViewBinding>(
    val binding: T
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(model: FavoritesListItem)
}
