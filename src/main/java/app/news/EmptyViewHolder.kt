/*
 * Row holder for the progress item. bind does nothing because the row shows no model data.
 */
package app.news

import app.ui3.ProgressItemBinding
import com.belvolin.app.feature.news.NewsListItem

class EmptyViewHolder(binding: ProgressItemBinding) : BaseNewsViewHolder<ProgressItemBinding>(binding) {
    override fun bind(model: NewsListItem) {

    }
}
