/*
 * Title row holding the selected category in LiveData, initially RESULTS as the first enum entry;
 * any two such rows are the same item, and their content differs only when their categories
 * differ.
 */
package com.belvolin.app.feature.stats

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.belvolin.app.R

class StatsCategoryModel : StatsItem {
    val category = MutableLiveData(CategoryType.entries.first())
    override val type get() = StatsAdapter.ItemType.TITLE_AND_CATEGORY

    override fun areItemsTheSame(other: StatsItem): Boolean {
        return StatsItem.Defaults.hasSameType(this, other)
    }

    override fun areContentsTheSame(other: StatsItem): Boolean {
        return (other as StatsCategoryModel).category.value == category.value
    }

    /**
     * title is a string resource id; CategoryViewHolder uses it as each tab's text.
     */
    enum class CategoryType(
        @StringRes
        internal val title: Int
    ) {
        RESULTS(R.string.results),
        STANDINGS(R.string.standings),
    }
}
