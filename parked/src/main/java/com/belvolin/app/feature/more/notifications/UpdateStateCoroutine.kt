package com.belvolin.app.feature.more.notifications

import H.r_2
import app.notifications.model.SwitchItem
import com.belvolin.app.data.aws.OptOutType

/**
 * Turning a type off never prompts; a dialog appears only for an existing channel whose a is 0.
 */
internal suspend fun NotificationsViewModel.updateStateCoroutine(
    newState: Boolean,
    notificationChannel: r_2?,
    type: OptOutType,
    item: SwitchItem,
    onResult: (Boolean) -> Unit,
) {
    if (!newState) {
        enabledChannels.add(type)
        onResult(newState)
        return
    }

    if (notificationChannel == null || notificationChannel.a != 0  // IMPORTANCE_NONE
    ) {
        enabledChannels.remove(type)
        onResult(newState)
        return
    }

    permissionRequester.i()

    // "?" keeps the dialog text formed when a channel has no name.
    val channelName = channelNames[type.systemChannel] ?: "?"

    permissionState.h(
        null,
        NotificationsNavigation.RequestDialog(messageFormat.format(channelName)),
    )

    // A non-Boolean answer makes this cast throw.
    val activityEnabled = permissionRequester.k() as Boolean
    if (!activityEnabled) {
        // Declining unchecks the switch without calling onResult.
        item.checkedState.j(false)
    } else {
        savedState.d(type.name, "ec")
        permissionState.setValue(NotificationsNavigation.OpenSettings)
    }
}
