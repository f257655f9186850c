/*
 * Replaces every tab of the layout with one tab per pair, tagged and labelled from that pair, and
 * then selects the first tab. The handler is kept as a function of Tag, which TabSelectionListener
 * calls with the selected tab's tag.
 */
package app.ui2

import com.google.android.material.tabs.TabLayout
import com.belvolin.app.feature.news.NewsFragment.TabChangeHandler

class TabPopulator<Tag>(
    val tabLayout: TabLayout,
    val tabs: Array<Pair<Tag, String>>,
    tabCallback: TabChangeHandler?
) {
    val listener = TabSelectionListener(this as TabPopulator<Any>)

    val tabCallback = tabCallback as ((Tag) -> Unit)?

    init {
        tabLayout.removeAllTabs()
        tabs.forEach { (tag, text) ->
            val tab = tabLayout.newTab()
            tab.tag = tag
            tab.text = text
            tabLayout.addTab(tab)
        }
        tabLayout.selectTab(tabLayout.getTabAt(0), true)
    }
}
