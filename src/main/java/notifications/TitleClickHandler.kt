package notifications

import android.view.View
import com.belvolin.app.feature.more.notifications.NotificationsFragment

/** Header click of the notification settings; [kind] 0: open the system notification settings. */
class TitleClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            else -> (target as NotificationsFragment).openNotificationSettings()
        }
    }
}
