package notifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.notifications.model.NotificationsLambda
import com.belvolin.app.feature.more.notifications.NotificationsFragment
import com.belvolin.app.feature.more.notifications.NotificationsNavigation

/**
 * Runs once the notification permission request is answered; [kind] 0: hands whether the
 * permission is now granted to the settings screen (NotificationsLambda kind 0).
 */
class AfterPermissionRunnable(
    private val fragment: NotificationsFragment,
    private val kind: Int,
    private val state: NotificationsNavigation,
) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        val granted = Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        NotificationsLambda(fragment, kind, state).invoke(granted)
    }
}
