/*
 * Row model for one shooting entry, matched across updates by pos and compared by all fields.
 */
package com.belvolin.app.feature.live.athlete

import com.belvolin.app.feature.live.athlete.AthleteListAdapter.ViewType

data class ElnoLorShootingRowItemViewModel(
    val pos: String,
    val posDescription: String,
    val hits: List<Int>,
    val spareUsed: Int,
    val time: String
) : AthleteItemViewModel(ViewType.SHOOTING_ROW) {

    /**
     * As with intermediates, a SHOOTING_ROW item of another class would throw at this cast.
     */
    override fun isSameItem(other: AthleteItemViewModel): Boolean {
        return this.viewType == other.viewType && this.pos == (other as ElnoLorShootingRowItemViewModel).pos
    }

}
