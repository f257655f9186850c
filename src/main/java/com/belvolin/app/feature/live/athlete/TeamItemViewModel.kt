/*
 * Holds a relay team's name, bib, nation, rank, points and mutable position for the TEAM list
 * item.
 */
package com.belvolin.app.feature.live.athlete

import androidx.lifecycle.MutableLiveData
import com.belvolin.app.feature.live.athlete.AthleteListAdapter.ViewType.TEAM

class TeamItemViewModel(
    val teamName: String,
    val bib: String,
    val nationality: String,
    val rank: Int,
    val points: Int,
    var position: Int,
    val isFollowing: MutableLiveData<Boolean>,
) : AthleteItemViewModel(TEAM) {
    /**
     * Any other TEAM item matches, whatever team it holds.
     */
    override fun isSameItem(other: AthleteItemViewModel): Boolean {
        val otherItem = other
        return viewType == otherItem.viewType
    }
}
