package app.ui2

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val owner: TabPopulator<Any>) : TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab) {
        // Does nothing when the populator has no callback. The tag is the one TabPopulator stored
        // on the tab.
        owner.tabCallback?.invoke(tab.tag as Any)
    }
}
