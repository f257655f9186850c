package app.live

import androidx.lifecycle.MediatorLiveData

/**
 * Always enabled. The lane becomes the tracked index, which is all that hasSameContent compares.
 */
class AthleteItem(
    val athleteIbuId: String,
    lane: Int,
    val startOrder: Int,
    val name: String,
    nat: String,
    val position: Int,
    val time: String,
    val penalties: ArrayList<LiveTarget>,
    isFollowing: MediatorLiveData<Boolean>
) : TrackedItem(true, lane, isFollowing)
