/*
 * Binds the load-more row of the news list by attaching a NewsRouter click listener to its button.
 */
package app.news

import app.ui3.ButtonRowBinding
import app.ui3.ButtonRowBinding as LayoutBinding
import com.belvolin.app.feature.news.LoadMoreItem
import com.belvolin.app.feature.news.NewsListItem

class NewsViewHolder(binding: LayoutBinding) : BaseNewsViewHolder<ButtonRowBinding>(binding) {

    override fun bind(model: NewsListItem) {
        // Any model other than LoadMoreItem makes this cast throw ClassCastException.
        val item = model as LoadMoreItem
        binding.button.setOnClickListener(NewsRouter(0, item))
    }
}
