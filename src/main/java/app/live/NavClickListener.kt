/*
 * Routes a click to the action selected by the integer view code and casts actionView to that
 * code's expected type; unlisted codes, including 2, 3 and 5, navigate to an athlete taken from a
 * CupResultItem.
 */
package app.live

import android.view.View
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.data.season.CupResultItem
import app.feature.signin.SignInFragment
import app.notifications.model.NotificationsLambda
import app.ui.holders.ListModel
import com.belvolin.app.feature.live.LiveBottomCard
import com.belvolin.app.feature.live.LiveFragment
import app.di.ActionToAthlete
import more.LogoutItem
import elnolor.PersonViewHolder

class NavClickListener(val view: Int, val actionView: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (view) {
            0 -> {
                val owner = androidx.fragment.app.FragmentManager.findFragment<LiveFragment>(actionView as LiveBottomCard)
                val viewModel = owner.leaderboardViewModel
                val current = viewModel.selectedIndex
                // Advances the selection by one: with selectedIndex 2 and 3 visible items, next is
                // 3, so nothing is dismissed.
                val next = current + 1
                if (next < viewModel.visibleItems.size) {
                    viewModel.dismissAt(current, next)
                }
            }
            1 -> (actionView as PersonViewHolder).apply { toggleFollow() }
            4 -> {
                // The ListModel cast only checks the type; the action itself runs through
                // LogoutItem.
                actionView as ListModel
                (actionView as LogoutItem).onClicked()
            }
            6 -> (actionView as NotificationsLambda).invoke(v)
            7 -> (actionView as SignInFragment).navigateToHome()
            else -> {
                val directions = ActionToAthlete((actionView as CupResultItem).ibuId, false)
                // v!! throws if the click arrives without a view.
                v!!.findNavController().navigateSafely(directions)
            }
        }
    }
}
