/*
 * Navigation directions for the results-to-race action, carrying an event id and a race id and
 * always passing forceStartList as false.
 */
package app.stats.ui

import android.os.Bundle
import com.belvolin.app.R
import androidx.navigation.NavDirections

data class ActionResultsToRaceArgs(
    val eventId: String,
    val raceId: String
) : NavDirections
{
    override val actionId: Int get() = R.id.action_results_to_race

    override val arguments: Bundle get() = Bundle().apply {
        putString("eventId", eventId)
        putString("raceId", raceId)
        putBoolean("forceStartList", false)
    }

    // Folds the constant false flag in after both ids, in the same order that toString prints
    // them.
    override fun hashCode(): Int = (eventId.hashCode() * 31 + raceId.hashCode()) * 31 + false.hashCode()

    override fun toString(): String =
        "ActionResultsToRace(eventId=$eventId, raceId=$raceId, forceStartList=false)"
}
