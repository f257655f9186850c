package com.belvolin.app.feature.live.athlete

import com.belvolin.app.feature.live.athlete.ElnoLorAdapter.ViewType
import app.ui2.DiffItem

internal class ViewAllItemViewModel(
    viewType: ViewType,
) : AthleteItemViewModel(viewType) {
    override fun isSameItem(other: DiffItem): Boolean {
        val otherItem = other as AthleteItemViewModel
        return viewType == otherItem.viewType
    }

    /**
     * Contents always compare equal, because this item carries nothing beyond its view type.
     */
    override fun areContentsSame(other: AthleteItemViewModel) = true

    override fun areContentsTheSame(other: DiffItem) = true
}
