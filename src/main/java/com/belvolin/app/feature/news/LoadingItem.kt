/*
 * Marks the row shown at the list's end while a page is being fetched.
 */
package com.belvolin.app.feature.news

class LoadingItem : NewsListItem {
    override val itemType: NewsAdapter.ItemType
        get() = NewsAdapter.ItemType.LOADING_INDICATOR

    override fun isSameItem(other: NewsListItem): Boolean {
        // Compares only item type, so any two loading rows match.
        return super.hasSameContent(other)
    }
}
