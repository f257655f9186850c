/*
 * Renders the title row with a heading and a two-tab layout, News then Videos, with gray tab text.
 * The TabPopulator reports tab changes to onTabChanged. bind selects the row's tab while the
 * populator's listener is detached, so binding never calls back into that handler.
 */
package com.belvolin.app.feature.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.news.BaseNewsViewHolder
import app.ui2.TabPopulator
import app.ui3.TabBinding
import com.belvolin.app.R
import com.belvolin.app.feature.news.TitleItem.TitleTab

class TabsViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    onTabChanged: NewsFragment.TabChangeHandler,
) : BaseNewsViewHolder<TabBinding>(TabBinding.inflate(inflater, parent)) {
    /**
     * Runs before tabBinder is built, since Kotlin runs initializers in declaration order.
     */
    init {
        binding.titleText.text = inflater.context.getString(R.string.home_news_videos_title)
    }

    private val tabBinder: TabPopulator<TitleTab> =
        with(binding.tabLayout) {
            setTabTextColors(
                ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.gray,
                ),
            )
            TabPopulator(
                tabLayout = this,
                tabs =
                    binding.root.resources.run {
                        arrayOf(
                            TitleTab.NEWS to getString(R.string.title_news),
                            TitleTab.VIDEOS to getString(R.string.title_videos),
                        )
                    },
                tabCallback = onTabChanged,
            )
        }

    override fun bind(model: NewsListItem) {
        model as TitleItem
        val tabOption = model.selectedTab

        // Select the tab silently so the listener is not notified
        tabBinder.run {
            tabLayout.removeOnTabSelectedListener(listener)

            // The index follows the tabs array, so VIDEOS gives 1; a tab missing from it fails
            // require with IllegalArgumentException.
            tabs.indexOfFirst { it.first == tabOption }.also {
                require(it >= 0)
                // The true argument also moves the selection indicator.
                tabLayout.selectTab(tabLayout.getTabAt(it), true)
            }

            tabLayout.addOnTabSelectedListener(listener)
        }
    }
}
