package app.live

import android.view.View
import android.widget.PopupWindow
import app.athlete.TeamSummary
import app.notifications.model.NotificationsLambda
import app.ui.holders.ListModel
import com.amplifyframework.devmenu.DevMenuLogsFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.belvolin.app.feature.live.LiveBottomCard
import com.belvolin.app.feature.live.LiveFragment
import more.LicensesItem

/**
 * Dispatches on the view code; liveFragment must be the type that code casts to, or the click
 * throws ClassCastException.
 */
class ActionClickListener(val view: Int, val liveFragment: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (view) {
            0 -> {
                val listener = (liveFragment as LiveBottomCard).listener
                val viewModel = (listener.owner as LiveFragment).viewModel
                val current = viewModel.selectedIndex
                val previous = current - 1
                // On the first page (index 0) there is no previous page, so the click does
                // nothing.
                if (previous >= 0) {
                    viewModel.selectPage(current, previous)
                }
            }
            1 -> (liveFragment as PopupWindow).dismiss()
            2 -> (liveFragment as ListModel).run {
                (this as LicensesItem).onClick()
            }
            3 -> (liveFragment as NotificationsLambda).run {
                 this.invoke(v)
            }
            4 -> DevMenuLogsFragment.c(liveFragment as DevMenuLogsFragment, v)
            5 -> {
                liveFragment as MaterialDatePicker<*>
                liveFragment.n0.setEnabled(liveFragment.g().H())
                liveFragment.l0.toggle()
                // Flips a0 between 0 and 1; any value other than 1 becomes 1.
                val renamedValue = if (liveFragment.a0 == 1) 0 else 1
                liveFragment.a0 = renamedValue
                liveFragment.k(liveFragment.l0)
                liveFragment.j()
            }
            else -> {
                liveFragment as TeamSummary
                // hiddenMemberCount must hold a value here; null throws. Setting it to 0
                // afterwards makes later clicks no-ops.
                val value = liveFragment.hiddenMemberCount.value!!
                if (value > 0) {
                    val members = liveFragment.team.members.map { TeamSummary.Member(it) }
                    liveFragment.members.value = members
                    liveFragment.hiddenMemberCount.value = 0
                }
            }
        }
    }
}
