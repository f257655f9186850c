package com.belvolin.app.feature.more.notifications

import H.z_2
import I.a_2
import android.os.Build
import app.notifications.model.SimpleSwitchItem
import app.ui.ComponentContextWrapper

/**
 * Turning the global switch off never prompts; turning it on may end at a permission request or a
 * dialog.
 */
internal suspend fun NotificationsViewModel.toggleNotificationsCoroutine(
    switchState: Boolean,
    context: ComponentContextWrapper,
    channels: z_2,
    item: SimpleSwitchItem,
) {
    if (!switchState) {
        preferences.setPushNotifAllowed(!switchState)
        item.enabledState.j(switchState)
        return
    }

    // From Android 13 notifications need a runtime permission; while it is missing, the switch is
    // left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && a_2.a(context, "android.permission.POST_NOTIFICATIONS") != 0
    ) {
        permissionState.setValue(NotificationsNavigation.RequestPermission)
        return
    }

    if (z_2.a_2.a(channels.a)) {
        preferences.setPushNotifAllowed(!switchState)
        item.enabledState.j(switchState)
    } else {
        permissionRequester.i()
        permissionState.h(
            null,
            NotificationsNavigation.RequestDialog(title),
        )
        // A non-Boolean answer makes this cast throw.
        val activityEnabled = permissionRequester.k() as Boolean
        if (!activityEnabled) {
            // Declining resets the switch to off.
            item.enabledState.j(false)
        } else {
            permissionState.setValue(NotificationsNavigation.OpenSettings)
        }
    }
}
