/*
 * Describes a navigation action to a race, passing eventId and raceId plus a forceStartList flag
 * fixed to false. Equality, hashing and toString are written by hand, with the fixed flag folded
 * into the hash and the text, so the class behaves like a data class with three properties.
 */
package app.athlete

import android.os.Bundle
import androidx.navigation.NavDirections

// Race navigation; the start list is never forced from here
class ActionBiathleteToRace(
    val eventId: String,
    val raceId: String,
) : NavDirections {

    override val actionId: Int
        get() = 2131361854

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("eventId", eventId)
            bundle.putString("raceId", raceId)
            bundle.putBoolean("forceStartList", false)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionBiathleteToRace) {
            return false
        }
        if (eventId != other.eventId) {
            return false
        }
        return raceId == other.raceId
    }

    override fun hashCode(): Int {
        // The hash is (eventId * 31 + raceId) * 31 plus the hash of false; equals leaves the flag
        // out because it is the same on every instance.
        val result = (eventId.hashCode() * 31 + raceId.hashCode()) * 31
        return false.hashCode() + result
    }

    override fun toString(): String =
        "ActionBiathleteToRace(eventId=$eventId, raceId=$raceId, forceStartList=false)"
}
