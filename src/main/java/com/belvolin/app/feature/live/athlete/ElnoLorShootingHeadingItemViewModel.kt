/*
 * Model for the shooting heading; hasResults is its only content, and any two headings are the
 * same item.
 */
package com.belvolin.app.feature.live.athlete

import com.belvolin.app.feature.live.athlete.AthleteListAdapter.ViewType

data class ElnoLorShootingHeadingItemViewModel(val hasResults: Boolean): AthleteItemViewModel(ViewType.SHOOTING_HEADING) {

    override fun isSameItem(other: AthleteItemViewModel): Boolean {
        return this.viewType == other.viewType
    }

}
