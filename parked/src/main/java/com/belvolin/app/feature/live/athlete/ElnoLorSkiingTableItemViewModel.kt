package com.belvolin.app.feature.live.athlete

import com.belvolin.app.feature.live.athlete.ElnoLorAdapter.ViewType.SKIING
import app.ui2.DiffItem

/**
 * Identity rests on view type alone. Any other skiing table item counts as the same item.
 */
internal data class ElnoLorSkiingTableItemViewModel(val rows: ArrayList<Row>) : AthleteItemViewModel(SKIING) {
    override fun isSameItem(other: DiffItem): Boolean {
        val otherItem = other as AthleteItemViewModel
        return viewType == otherItem.viewType
    }

    data class Row(
        val lap: String,
        val skiingTime: String,
        val pace: String,
        val rank: String,
        val diff: String,
    )
}
