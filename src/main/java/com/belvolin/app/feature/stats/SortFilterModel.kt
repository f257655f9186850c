/*
 * Filter row holding a localized title and subtitle and a query LiveData that starts empty; any
 * two such rows are the same item, and its content is unchanged while the query values are equal.
 */
package com.belvolin.app.feature.stats

import androidx.lifecycle.MutableLiveData
import com.belvolin.app.R
import app.di.BaseApplication

internal class SortFilterModel(context: BaseApplication) : StatsItem {
    val title: String = context.getString(R.string.filter_by)
    val subtitle: String = context.getString(R.string.filter_country)
    val query = MutableLiveData("")
    override val type get() = StatsAdapter.ItemType.SORT_FILTER

    override fun areItemsTheSame(other: StatsItem) = StatsItem.Defaults.hasSameType(this, other)

    override fun areContentsTheSame(other: StatsItem) = (other as SortFilterModel).query.value == query.value
}
