/*
 * Passes the tag of each newly selected tab to the owner's callback, if one is set; unselecting or
 * reselecting a tab does nothing.
 */
package app.ui2

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val owner: TabPopulator<Any>) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        owner.tabCallback?.invoke(tab.tag as Any)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
