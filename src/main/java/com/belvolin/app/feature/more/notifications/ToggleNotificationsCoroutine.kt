/*
 * Handles the global switch. Turning it off saves and shows false at once. Turning it on needs
 * POST_NOTIFICATIONS on API 33 and later, and then app-level notifications to be enabled; if
 * either is missing, a navigation request is posted instead of saving true.
 */
package com.belvolin.app.feature.more.notifications

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import android.os.Build
import app.notifications.model.SimpleSwitchItem
import android.content.Context

internal suspend fun NotificationsViewModel.toggleNotificationsCoroutine(
    switchState: Boolean,
    context: Context,
    channels: NotificationManagerCompat,
    item: SimpleSwitchItem,
) {
    if (!switchState) {
        preferences.setPushNotifAllowed(switchState)
        item.enabledState.setValue(switchState)
        return
    }

    // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the permission is granted;
    // otherwise the switch stays unchanged while the screen asks.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0
    ) {
        permissionState.value = NotificationsNavigation.RequestPermission
        return
    }

    if (channels.areNotificationsEnabled()) {
        preferences.setPushNotifAllowed(switchState)
        item.enabledState.setValue(switchState)
    } else {
        // Drops any stale conflated answer, so the receive below waits for the reply to this
        // dialog.
        permissionRequester.tryReceive()
        permissionState.compareAndSet(
            null,
            NotificationsNavigation.RequestDialog(title),
        )
        // A "yes" only opens settings and does not save true; a null or non-Boolean value makes
        // this cast throw.
        val activityEnabled = permissionRequester.receive() as Boolean
        if (!activityEnabled) {
            item.enabledState.setValue(false)
        } else {
            permissionState.value = NotificationsNavigation.OpenSettings
        }
    }
}
