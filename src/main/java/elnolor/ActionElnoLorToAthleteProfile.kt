/*
 * Builds the navigation action from the live athlete screen to the athlete profile. Its arguments
 * bundle carries the athlete's ibuId and a forLive flag that is always true.
 */
package elnolor

import androidx.navigation.NavDirections
import android.os.Bundle
import com.belvolin.app.R

class ActionElnoLorToAthleteProfile(
    val ibuId: String
) : NavDirections {
    override val actionId : Int = R.id.action_elnoLor_to_athleteProfile

    override val arguments: Bundle
        get() {
            val __result = Bundle()
            __result.putString("ibuId", this.ibuId)
            __result.putBoolean("forLive", true)
            return __result
        }
    /**
     * Only ibuId is compared, because forLive is constant for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionElnoLorToAthleteProfile

        if (ibuId != other.ibuId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ibuId.hashCode()
        // The constant true still goes into the hash, so the result differs from ibuId.hashCode()
        // alone.
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionElnoLorToAthleteProfile(ibuId=$ibuId, forLive=true)"
    }
}
