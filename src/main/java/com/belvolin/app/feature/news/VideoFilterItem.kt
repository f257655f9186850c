/*
 * Filter row for the videos tab, holding the category dropdown state and whether the row is
 * expanded. Each category pairs a title string resource with a NewsCategory.
 */
package com.belvolin.app.feature.news

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.news.NewsCategory
import app.ui2.DropDownModel
import app.ui2.TabItem
import com.belvolin.app.R

class VideoFilterItem(resources: Resources) : NewsListItem {
    override val itemType: NewsAdapter.ItemType
        get() = NewsAdapter.ItemType.FILTER

    enum class VideoCategory(@param:StringRes val title: Int, val filter: NewsCategory) {
        ALL_VIDEOS(R.string.category_news_all, NewsCategory.All),
        HIGHLIGHTS(R.string.category_news_highlights, NewsCategory.Highlights),
        INTERVIEWS(R.string.category_news_interviews, NewsCategory.Interview),
        FEATURE(R.string.category_news_feature, NewsCategory.Feature),
    }

    class FilterOption(
        private val title: String,
        private val key: VideoCategory,
    ) : TabItem<VideoCategory> {
        override fun getTitle() = title
        override fun getKey() = key
    }

    val selection =
        DropDownModel(
            VideoCategory.ALL_VIDEOS,
            VideoCategory.entries.map { FilterOption(resources.getString(it.title), it) },
        )

    /**
     * Starts false; the view model sets it true when the videos tab is selected at startup.
     */
    val expanded = MutableLiveData<Boolean>(false)

    override fun isSameItem(other: NewsListItem): Boolean {
        // With equals not overridden here, this is identity: only the very same instance matches.
        return this == other
    }
}
