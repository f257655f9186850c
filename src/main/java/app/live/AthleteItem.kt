/*
 * Athlete row data for the leaderboard, passed to TrackedItem as an always-enabled entry indexed
 * by its lane.
 */
package app.live

import androidx.lifecycle.LiveData

class AthleteItem(
    val athleteIbuId: String,
    lane: Int,
    val startOrder: Int,
    val name: String,
    nat: String,
    val position: Int,
    val time: String,
    val penalties: List<Pair<Int?, Int?>>,
    isFollowing: LiveData<Boolean>
) : TrackedItem(true, lane, isFollowing)
