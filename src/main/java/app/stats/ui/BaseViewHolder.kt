/*
 * Base for stats list rows: the binding's root becomes the item view, and each subclass fills the
 * row in bind.
 */
package app.stats.ui

import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.stats.StatsItem

abstract class BaseViewHolder<T : androidx.viewbinding.ViewBinding>(
    val binding: T,
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(model: StatsItem)
}
