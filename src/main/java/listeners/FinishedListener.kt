package listeners

import androidx.lifecycle.Observer
import com.belvolin.app.feature.onboarding.notifications.NotificationsFragment

/** kind 1: once the current notifications page is answered, moves on to the next one (or ends). */
class FinishedListener(val kind: Int, val target: Any) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) return
        val viewModel = (target as NotificationsFragment).viewModel
        viewModel.finished.value = false
        viewModel.continueToNextView()
    }
}
