package notification

import app.prefs.FollowPreferences
import com.belvolin.app.R

/** The push notifications opt-in: the answer is stored as the push permission preference. */
class NotificationPreference(private val sharedRepository: FollowPreferences) :
    NotificationItem(R.string.onboarding_notifications_allow, R.string.onboarding_notifications_skip) {

    override fun onAccept(granted: Boolean) = sharedRepository.setPushNotifAllowed(granted)

    override fun onClick() = sharedRepository.setPushNotifAllowed(false)
}
