package app.live

import android.view.View
import androidx.media3.ui.PlayerControlView
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.data.season.CupResultItem
import app.feature.signin.SignInFragment
import app.notifications.model.NotificationsLambda
import app.ui.holders.ListModel
import com.belvolin.app.feature.live.LiveBottomCard
import com.belvolin.app.feature.live.LiveFragment
import dialogs.CancelableDialog
import directions.AppDirections
import more.LogoutItem
import elnolor.PersonViewHolder
import restart.RestartHandler

/**
 * Dispatches on the view code; actionView must be the type that code casts to, or the click
 * throws.
 */
class NavClickListener(val view: Int, val actionView: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (view) {
            0 -> {
                val listener = (actionView as LiveBottomCard).listener
                val viewModel = (listener.owner as LiveFragment).viewModel
                val current = viewModel.selectedIndex
                val next = current + 1
                // On the last page nothing happens. For example, with 5 pages and index 4, the
                // target 5 is out of range.
                if (next < viewModel.pages.size) {
                    viewModel.selectPage(current, next)
                }
            }
            1 -> (actionView as PersonViewHolder).apply { toggleFollow() }
            2 -> (actionView as RestartHandler).onRestartClicked()
            3 -> PlayerControlView.a(actionView as PlayerControlView)
            4 -> {
                actionView as ListModel
                (actionView as LogoutItem).onClicked()
            }
            5-> {
                val dialog = (actionView as CancelableDialog)
                dialog.cancel()
            }
            6 -> (actionView as NotificationsLambda).invoke(v)
            7 -> (actionView as SignInFragment).navigateToHome()
            else -> {
                val directions = AppDirections.toAthleteDetails((actionView as CupResultItem).athleteId)
                // The clicked view must be non-null and attached under a NavController.
                v!!.findNavController().navigateSafely(directions)
            }
        }
    }
}
