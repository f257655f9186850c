/*
 * Title row holding the selected tab, VIDEOS by default; any two title rows count as the same
 * item.
 */
package com.belvolin.app.feature.news

class TitleItem : NewsListItem {
    enum class TitleTab {
        NEWS,
        VIDEOS
    }

    override val itemType: NewsAdapter.ItemType
        get() = NewsAdapter.ItemType.TITLE

    override fun isSameItem(other: NewsListItem): Boolean = super.hasSameContent(other)

    var selectedTab: TitleTab = TitleTab.VIDEOS
}
