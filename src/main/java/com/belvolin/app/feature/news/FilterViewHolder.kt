/*
 * Renders the video filter row as a dropdown bound to the layout's autoComplete view. Each bind
 * casts the row to VideoFilterItem and observes its expanded LiveData under the given lifecycle
 * owner, passing changes to a FilterVisibilityObserver built from this holder and that item.
 */
package com.belvolin.app.feature.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.news.BaseNewsViewHolder
import app.news.FilterVisibilityObserver
import app.ui2.DropDownBinder
import app.ui2.ViewLifecycleObserver
import app.ui3.DropdownBinding

class FilterViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    val onFilterChanged: NewsFragment.VideoFilterHandler,
) : BaseNewsViewHolder<DropdownBinding>(DropdownBinding.inflate(inflater, parent, false)) {
    override fun bind(model: NewsListItem) {
        // Any other row type throws ClassCastException here, so only FILTER rows may be routed to
        // this holder.
        model as VideoFilterItem
        val filterSelectionObserver =
            FilterVisibilityObserver(
                fragment = this,
                model = model,
            )
        filterBinder.observe(model.expanded, lifecycleOwner, filterSelectionObserver)
    }

    val filterAdapter: DropDownBinder<VideoFilterItem.VideoCategory, VideoFilterItem.FilterOption> =
        DropDownBinder(
            selector = binding.autoComplete,
            entryFormat = "%s",
            null,
        )

    private val filterBinder = ViewLifecycleObserver<Boolean>()
}
