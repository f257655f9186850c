/*
 * A news list entry of type VIEW_MORE that carries the action for loading more news.
 */
package com.belvolin.app.feature.news

import app.news.UpdateArticleCountAction

internal class LoadMoreItem(val loadMoreNews: UpdateArticleCountAction) : NewsListItem {
    override val itemType: NewsAdapter.ItemType =
        NewsAdapter.ItemType.VIEW_MORE

    /**
     * Whether two items are the same is decided by the inherited content comparison.
     */
    override fun isSameItem(other: NewsListItem): Boolean = super.hasSameContent(other)
}
