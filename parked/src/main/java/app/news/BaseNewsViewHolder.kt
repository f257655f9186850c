package app.news

import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.news.NewsListItem
import f2.a_2

abstract class BaseNewsViewHolder<T : a_2>(
        val binding: T,
) : RecyclerView.ViewHolder(binding.b()) {
    abstract fun bind(model: NewsListItem)
    /**
     * No-op defaults, overridden by holders that own a player.
     */
    open fun releasePlayback() {}
    open fun pausePlayback() {}
}
