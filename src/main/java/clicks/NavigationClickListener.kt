package clicks

import android.Manifest
import android.os.Build
import android.view.View
import com.belvolin.app.feature.onboarding.notifications.NotificationsFragment

/**
 * kind 3: the onboarding notifications page's accept button. From API 33 (TIRAMISU) on,
 * POST_NOTIFICATIONS is a runtime permission and is requested; older versions allow it at once.
 */
class NavigationClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as NotificationsFragment
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            fragment.viewModel.onPermissionResult(true)
        }
    }
}
