/*
 * Enables or disables the tab at index together with the first TextView among its view's children;
 * an index with no tab is ignored.
 */
package app.ui2

import android.widget.TextView
import com.google.android.material.tabs.TabLayout

fun TabLayout.setTabEnabled(index: Int, enabled: Boolean) {
    val tabToUpdate = getTabAt(index) ?: return
    tabToUpdate.view.isEnabled = enabled
    val tabView = tabToUpdate.view
    for (i in 0 until tabView.childCount) {
        val child = tabView.getChildAt(i)
        if (child is TextView) {
            child.isEnabled = enabled
            return
        }
    }
}
