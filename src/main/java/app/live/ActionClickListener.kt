/*
 * Handles one of several click actions, chosen by the integer passed as view, with liveFragment
 * cast to the type that action expects; a mismatched type for the chosen code throws
 * ClassCastException.
 */
package app.live

import android.view.View
import android.widget.PopupWindow
import app.athlete.TeamSummary
import app.notifications.model.NotificationsLambda
import app.ui.holders.ListModel
import com.belvolin.app.feature.live.LiveBottomCard
import com.belvolin.app.feature.live.LiveFragment
import more.LicensesItem

class ActionClickListener(val view: Int, val liveFragment: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (view) {
            0 -> {
                val owner = androidx.fragment.app.FragmentManager.findFragment<LiveFragment>(liveFragment as LiveBottomCard)
                val viewModel = owner.leaderboardViewModel
                val current = viewModel.selectedIndex
                // Steps the selection back by one: with selectedIndex 3 this calls dismissAt(3,
                // 2), and at index 0 nothing happens.
                val previous = current - 1
                if (previous >= 0) {
                    viewModel.dismissAt(current, previous)
                }
            }
            1 -> (liveFragment as PopupWindow).dismiss()
            2 -> (liveFragment as ListModel).run {
                (this as LicensesItem).onClicked()
            }
            3 -> (liveFragment as NotificationsLambda).run {
                 this.invoke(v)
            }
            else -> {
                liveFragment as TeamSummary
                // Any code other than 0 to 3 lands here; !! throws if the hidden count holds no
                // value.
                val value = liveFragment.hiddenMemberCount.value!!
                if (value > 0) {
                    val members = liveFragment.team.members.map { TeamSummary.Member(it) }
                    liveFragment.members.value = members
                    // Resetting the count to 0 makes a second click a no-op.
                    liveFragment.hiddenMemberCount.value = 0
                }
            }
        }
    }
}
