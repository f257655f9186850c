package onboardingbase

import androidx.lifecycle.Observer
import bindings.OnboardingBinding
import notification.NotificationItem

/** kind 0: shows the current notifications page's button texts on the OnboardingBinding [target]. */
class HintUpdater(val kind: Int, val target: Any) : Observer<NotificationItem?>, (Boolean) -> Unit {
    override fun onChanged(value: NotificationItem?) {
        val binding = target as OnboardingBinding
        if (value == null) return
        binding.primaryButton.setText(value.primaryText)
        binding.secondaryButton.setText(value.secondaryText)
    }

    /** kind 1: a sponsor image load result; the sponsor row [target] is hidden while its image fails to load. */
    override fun invoke(loaded: Boolean) {
        (target as android.view.View).visibility = if (loaded) android.view.View.VISIBLE else android.view.View.GONE
    }
}
