/*
 * Wraps one news article as a list row. isSameItem compares whole articles for equality, while
 * hasSameContent compares only their sys IDs; both reject rows of other types.
 */
package com.belvolin.app.feature.news

import app.news.NewsArticle

class SummaryItem(val newsItem: NewsArticle) : NewsListItem {
    override val itemType: NewsAdapter.ItemType
        get() = NewsAdapter.ItemType.SUMMARY

    override fun isSameItem(other: NewsListItem): Boolean {
        // A row of another type is never the same item.
        if (other !is SummaryItem) return false
        return newsItem == other.newsItem
    }

    override fun hasSameContent(other: NewsListItem): Boolean {
        return other is SummaryItem && newsItem.sys.id == other.newsItem.sys.id
    }
}
