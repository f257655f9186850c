/*
 * Base type for every news list row; by default, rows with equal item types count as having the
 * same content.
 */
package com.belvolin.app.feature.news

import app.ui2.DiffItem

sealed interface NewsListItem : DiffItem<NewsListItem> {
    val itemType: NewsAdapter.ItemType

    override fun hasSameContent(other: NewsListItem): Boolean = itemType == other.itemType
}
