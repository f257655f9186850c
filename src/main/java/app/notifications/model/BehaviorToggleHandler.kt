/*
 * Handles a settings row's toggle by casting the row and the checked flag, then choosing how to
 * apply the change from the row's behavior. Global switches run toggleNotifications in the view
 * model's coroutine scope. Group parents, group children and regular switches each wrap the change
 * in an update object and pass it to viewModel.updateState along with the activity.
 */
package app.notifications.model

import app.di.BaseActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import com.belvolin.app.feature.more.notifications.NotificationsFragment
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.launch

class BehaviorToggleHandler(
    private val fragment: NotificationsFragment
): Function2<Any?, Any?, Unit> {
    /**
     * The arguments must be a ToggleableItem and a Boolean, or the casts throw.
     */
    override fun invoke(model: Any?, checked: Any?): Unit {
        val item = model as ToggleableItem
        val on = checked as Boolean
        // The toggle is ignored once the fragment has no activity.
        val context = fragment.activity ?: return
        val viewModel = fragment.viewModel
        when ((item as SettingsItem).behavior) {
            ItemBehavior.GLOBAL -> {
                val h = item as SimpleSwitchItem
                val notificationManager =   NotificationManagerCompat.from(context)
                val activity = context as BaseActivity
                // The notification manager and the activity are captured before launching, so the
                // coroutine does not read the fragment again.
                viewModel.viewModelScope.launch {
                    toggleNotifications(on, viewModel, activity, notificationManager, h)
                }
            }

            ItemBehavior.GROUP_PARENT -> {
                val p = item as GroupParentItem
                val update = GroupParentUpdate(p, on, viewModel)
                viewModel.updateState(context as BaseActivity, p, on, update)
            }
            ItemBehavior.GROUP_CHILD -> {
                val c = item as SwitchItem
                val update = GroupChildUpdate(c, on, viewModel)
                viewModel.updateState(context as BaseActivity, c, on, update)
            }
            ItemBehavior.REGULAR -> {
                val t = item as SwitchItem
                val update = RegularUpdate(t, on)
                viewModel.updateState(context as BaseActivity, t, on, update)
            }
        }
    }
}
