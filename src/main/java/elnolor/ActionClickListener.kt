/*
 * Dispatches a view click on the integer action, casting target to the one type that branch
 * expects, so an action paired with the wrong target throws ClassCastException on click. Actions 0
 * to 4 are handled one by one and every other value navigates to an athlete.
 */
package elnolor

import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import androidx.navigation.findNavController
import app.di.ActionToAthlete
import com.belvolin.app.feature.onboarding.notifications.NotificationsFragment
import app.data.season.Card
import app.core.navigateSafely
import notification.NotificationItem
import app.athlete.ResultRowViews
import app.feature.signin.SignInFragment

// [action] selects which click handling applies to [target].
class ActionClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as LegTabsViewHolder).toggleFollow.invoke()

            1 -> {
                val overlay = target as PlayerControlView
                val exoPlayer = overlay.player
                // The command check keeps the player from being given track parameters it cannot
                // apply, and a missing player skips the block.
                if (exoPlayer?.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS) == true) {
                    overlay.player?.let { exo ->
                        val trackParams = exo.trackSelectionParameters
                        // Clearing text overrides and ignoring every selection flag except forced
                        // leaves only forced text tracks eligible for automatic selection.
                        exo.trackSelectionParameters = trackParams.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT).setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv()).build()
                        overlay.hide() // the settings window is private to PlayerControlView
                    }
                }
            }

            2 -> {
                val viewModel = (target as NotificationsFragment).viewModel
                (viewModel.currentItem.value as NotificationItem).onClick()
                viewModel.continueToNextView()
            }

            3 -> (target as SignInFragment).navigateToHome()

            4 -> {
                val holder = target as ResultRowViews
                // Lifting the ellipsis and line cap lets the full text show, and forceLayout marks
                // the view for remeasuring.
                holder.detailText.apply {
                    ellipsize = null
                    maxLines = Int.MAX_VALUE
                    forceLayout()
                }
                holder.footer.visibility = View.GONE
            }

            else -> {
                val directions = ActionToAthlete((target as Card.Athlete).id, false)
                v!!.findNavController().navigateSafely(directions)
            }
        }
    }
}
