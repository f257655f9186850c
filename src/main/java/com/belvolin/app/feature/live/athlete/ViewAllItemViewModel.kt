/*
 * A view-all list item; items of equal view type match, and their content always counts as
 * unchanged.
 */
package com.belvolin.app.feature.live.athlete

import com.belvolin.app.feature.live.athlete.AthleteListAdapter.ViewType

class ViewAllItemViewModel(
    viewType: ViewType,
) : AthleteItemViewModel(viewType) {
    override fun isSameItem(other: AthleteItemViewModel): Boolean {
        val otherItem = other
        return viewType == otherItem.viewType
    }

    override fun hasSameContent(other: AthleteItemViewModel) = true
}
