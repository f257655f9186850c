package app.favorites

import androidx.lifecycle.MutableLiveData

/**
 * One team (a nation, by its IOC code [id]) in the favourite-teams grid. [selected] starts as
 * whether the team is followed and flips on each tap.
 */
class TeamSlot(val name: String, val flagResId: Int, val id: String, followed: Boolean) {
    val selected = MutableLiveData(followed)
}
