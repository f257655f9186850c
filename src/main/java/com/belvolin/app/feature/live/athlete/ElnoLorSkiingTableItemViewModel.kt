/*
 * Holds the rows of the skiing table (lap, skiing time, pace, rank, diff) that appear as one
 * SKIING item in the athlete list.
 */
package com.belvolin.app.feature.live.athlete

import com.belvolin.app.feature.live.athlete.AthleteListAdapter.ViewType.SKIING

data class ElnoLorSkiingTableItemViewModel(val rows: ArrayList<Row>) : AthleteItemViewModel(SKIING) {
    /**
     * Identity ignores the rows, so any two items with the same view type match.
     */
    override fun isSameItem(other: AthleteItemViewModel): Boolean {
        val otherItem = other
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
