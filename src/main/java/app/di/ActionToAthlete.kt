package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolin.app.R

/**
 * Directions of the global action to the athlete profile, with the arguments
 * AthleteProfileFragmentArgs reads (ibuId, forLive).
 */
class ActionToAthlete(val ibuId: String, val forLive: Boolean) : NavDirections {
    override val actionId: Int get() = R.id.action_to_athlete

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("ibuId", ibuId)
            putBoolean("forLive", forLive)
        }

    companion object {
        /** The profile opened from a live context. */
        fun forLive(ibuId: String) = ActionToAthlete(ibuId, true)
    }
}
