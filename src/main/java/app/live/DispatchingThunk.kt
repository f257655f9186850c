package app.live

import androidx.navigation.fragment.findNavController
import app.core.RestFactory
import app.core.navigateSafely
import elnolor.ActionElnoLorToAthleteProfile
import com.belvolin.app.feature.live.athlete.ElnoLorFragment

/**
 * kind 0 returns the parent of a LeaderboardFragment. kind 1 opens the athlete profile. Any other
 * value resets the RestFactory. The target must match the kind, or the cast throws.
 */
class DispatchingThunk(private val kind: Int, private val target: Any) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (target as LeaderboardFragment).requireParentFragment()
            1 -> {
                val fragment = target as ElnoLorFragment
                val navController = fragment.findNavController()
                val athleteIbuId = fragment.viewModel.athleteIbuId
                navController.navigateSafely(ActionElnoLorToAthleteProfile(athleteIbuId))
                Unit
            }
            else -> {
                (target as RestFactory).resetOnServerChange()
                Unit
            }
        }
    }
}
