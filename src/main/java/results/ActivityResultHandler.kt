package results

import androidx.activity.result.ActivityResultCallback
import com.belvolin.app.feature.onboarding.notifications.NotificationsFragment

/** The notifications permission answer of the onboarding notifications page. */
class ActivityResultHandler(val fragment: NotificationsFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) = fragment.viewModel.onPermissionResult(result)
}
