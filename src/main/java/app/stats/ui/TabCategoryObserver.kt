/*
 * Moves a category tab layout to the category a LiveData reports and writes that category back to
 * the owning model, with the tab listener detached meanwhile.
 */
package app.stats.ui

import androidx.lifecycle.Observer
import app.core.setIfChanged
import com.belvolin.app.feature.stats.CategoryViewHolder
import com.belvolin.app.feature.stats.StatsCategoryModel
import com.belvolin.app.feature.stats.StatsItem

class TabCategoryObserver<F>(
    private val fragment: F,
    private val owner: StatsItem
) : Observer<Any?> where F : CategoryViewHolder {
    override fun onChanged(t: Any?) {
        val category = t as StatsCategoryModel.CategoryType
        val listener = fragment.tabListener
        val tabs = fragment.tabLayout
        // The listener is detached so that selecting the tab here does not report back as a user selection
        if (listener != null) tabs.removeOnTabSelectedListener(listener)

        val index = fragment.categories.indexOf(category)
        // A category not in the holder's list gives index -1, so no tab is selected and the model
        // is left unchanged.
        if (index >= 0) {
            tabs.selectTab(tabs.getTabAt(index), true)
            (owner as StatsCategoryModel).category.setIfChanged(category)
        }

        // Reattached afterwards so that later user taps are reported again.
        if (listener != null) tabs.addOnTabSelectedListener(listener)
    }
}
