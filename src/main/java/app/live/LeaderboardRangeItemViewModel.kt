/*
 * Models one row of the range leaderboard, keyed by lane for list diffing. updatedWith reuses the
 * row when the athlete, lane, bib and leg are unchanged. Otherwise it builds a new row. Either way
 * it copies the participant's current shooting state into rowState.
 */
package app.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.country.HtmlNames.formatNameWithShort
import app.live2.LiveParticipant
import app.live2.ShootingData
import app.ui2.DiffItem

data class LeaderboardRangeItemViewModel(
    val athleteIbuId: String,
    val lane: Int,
    val bib: String,
    val name: String,
    val nat: String,
    val leg: Int,
    val followed: LiveData<Boolean>
) : DiffItem<LeaderboardRangeItemViewModel> {

    /**
     * Declared in the body, so it is not part of the data-class equals. hasSameContent ignores
     * shooting state, which changes in place.
     */
    val rowState = MutableLiveData(
        ShootingData(0, emptyList(), 0, 0, emptyList(), false, ShootingData.defaultSequence)
    )

    companion object {
        val EMPTY_FOLLOWING = MutableLiveData(false)
    }

    /**
     * True for any non-empty athleteIbuId.
     */
    val hasIbuId: Boolean get() = athleteIbuId.isNotEmpty()

    /**
     * Rows with the same lane count as the same item even when the athlete changes.
     */
    override fun isSameItem(other: LeaderboardRangeItemViewModel): Boolean = lane == other.lane

    override fun hasSameContent(other: LeaderboardRangeItemViewModel): Boolean = this == other

    fun updatedWith(data: LiveParticipant): LeaderboardRangeItemViewModel {
        val athlete = data.athlete
        val state = data.stateData
        if (athleteIbuId == athlete.ibuId) {
            // lane must not be null, or !! throws. This holds in both paths.
            val lane = data.lane!!
            if (this.lane == lane && bib == athlete.bib && leg == data.leg()) {
                // Returning this keeps the same instance in the list, so only rowState observers
                // see the new state.
                rowState.value = state.value
                return this
            }
        }
        val lane = data.lane!!
        val name = formatNameWithShort(athlete.familyName, athlete.shortName)
        val item = LeaderboardRangeItemViewModel(
            athlete.ibuId, lane, athlete.bib, name, athlete.nationality, data.leg(), athlete.followed
        )
        item.rowState.value = state.value
        return item
    }
}

/**
 * The relay leg, read from a relay bib "team-leg" (e.g. "2-3" gives 3); an individual bib gives 0.
 */
fun LiveParticipant.leg(): Int = athlete.bib.substringAfter('-', "0").toIntOrNull() ?: 0
