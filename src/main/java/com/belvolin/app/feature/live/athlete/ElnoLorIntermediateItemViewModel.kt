/*
 * Row model for one intermediate point; rows are matched by pos and compared by all fields.
 */
package com.belvolin.app.feature.live.athlete

import app.live2.TimeMode

data class ElnoLorIntermediateItemViewModel(
    val pos: String,
    val description: String,
    val rank: Int,
    val timeType: TimeMode,
    val time: String,
    val penalty: Int?,
    val move: Int?
) : AthleteItemViewModel(AthleteListAdapter.ViewType.INTERMEDIATE) {

    override fun isSameItem(other: AthleteItemViewModel): Boolean {
        // The cast runs only after viewType matches, so an INTERMEDIATE item of another class
        // would throw.
        return this.viewType == other.viewType && this.pos == (other as ElnoLorIntermediateItemViewModel).pos
    }

}
