/*
 * Applies a change to a single notification type. Turning it off, or a channel that is missing or
 * not at importance 0, reports the new state through onResult at once and updates enabledChannels.
 * A channel at importance 0 instead asks the user, then opens system settings or resets the switch
 * to off.
 */
package com.belvolin.app.feature.more.notifications

import androidx.core.app.NotificationChannelCompat
import app.notifications.model.SwitchItem
import com.belvolin.app.data.aws.OptOutType

internal suspend fun NotificationsViewModel.updateStateCoroutine(
    newState: Boolean,
    notificationChannel: NotificationChannelCompat?,
    type: OptOutType,
    item: SwitchItem,
    onResult: (Boolean) -> Unit,
) {
    if (!newState) {
        enabledChannels.add(type)
        onResult(newState)
        return
    }

    if (notificationChannel == null || notificationChannel.importance != 0  // IMPORTANCE_NONE
    ) {
        enabledChannels.remove(type)
        onResult(newState)
        return
    }

    permissionRequester.tryReceive()

    // "?" labels the dialog when no display name is mapped for the type's channel.
    val channelName = channelNames[type.systemChannel] ?: "?"

    permissionState.compareAndSet(
        null,
        NotificationsNavigation.RequestDialog(messageFormat.format(channelName)),
    )

    // Suspends until an answer arrives; a null or non-Boolean value makes the cast throw.
    val activityEnabled = permissionRequester.receive() as Boolean
    if (!activityEnabled) {
        item.enabledState.setValue(false)
    } else {
        // SavedStateHandle keeps this entry across process recreation and records which type led
        // to the settings screen.
        savedState["ec"] = type.name
        permissionState.value = NotificationsNavigation.OpenSettings
    }
}
