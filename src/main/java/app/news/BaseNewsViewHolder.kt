package app.news

import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.news.NewsListItem
import androidx.viewbinding.ViewBinding

abstract class BaseNewsViewHolder<T : ViewBinding>(
        val binding: T,
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(model: NewsListItem)
    /**
     * No-op defaults, overridden by holders that own a player.
     */
    open fun releasePlayback() {}
    open fun pausePlayback() {}
}

/** A news row holder of any binding, as the news adapter holds them. */
typealias NewsBaseViewHolder = BaseNewsViewHolder<*>
