package app.notifications.model

import androidx.core.app.NotificationManagerCompat
import app.di.BaseActivity
import com.belvolin.app.feature.more.notifications.NotificationsViewModel
import com.belvolin.app.feature.more.notifications.toggleNotificationsCoroutine

/** Applies the global switch (see NotificationsViewModel.toggleNotificationsCoroutine). */
suspend fun toggleNotifications(
    on: Boolean,
    viewModel: NotificationsViewModel,
    activity: BaseActivity,
    notificationManager: NotificationManagerCompat,
    item: SimpleSwitchItem,
) = viewModel.toggleNotificationsCoroutine(on, activity, notificationManager, item)

/** Result of toggling the competition group: the children show only while it is on. */
class GroupParentUpdate(
    private val item: GroupParentItem,
    private val on: Boolean,
    private val viewModel: NotificationsViewModel,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        item.enabledState.value = result
        viewModel.refreshItems()
    }
}

/** Result of toggling one competition of the group. */
class GroupChildUpdate(
    private val item: SwitchItem,
    private val on: Boolean,
    private val viewModel: NotificationsViewModel,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        item.enabledState.value = result
    }
}

/** Result of toggling a plain switch. */
class RegularUpdate(private val item: SwitchItem, private val on: Boolean) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        item.enabledState.value = result
    }
}
