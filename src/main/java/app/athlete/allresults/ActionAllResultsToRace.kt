/*
 * Describes the navigation action from all results to a race screen, packing both ids and the
 * start-list flag into a Bundle under fixed keys.
 */
package app.athlete.allresults

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolin.app.R

data class ActionAllResultsToRace(
    val eventId :String,
    val raceId :String,
    val forceStartList :Boolean = false) : NavDirections {
    override val arguments: Bundle get() {
        val args = Bundle()
        args.putString("eventId",eventId)
        args.putString("raceId",raceId)
        // forceStartList defaults to false, so callers may omit it.
        args.putBoolean("forceStartList", forceStartList)
        return args
    }

    override val actionId: Int get() {
        return R.id.action_allResults_to_race
    }
}
