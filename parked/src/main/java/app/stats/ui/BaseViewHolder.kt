package app.stats.ui

import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.stats.StatsItem

abstract class BaseViewHolder<T : f2.a_2>(
    val binding: T,
) : RecyclerView.ViewHolder(binding.b()) {

    /**
     * Each subclass casts model to the item type it expects.
     */
    abstract fun bind(model: StatsItem)
}
