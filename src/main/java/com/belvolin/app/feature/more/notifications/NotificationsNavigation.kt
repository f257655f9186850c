/*
 * Navigation events the fragment acts on: permission request, settings screen, or message dialog.
 */
package com.belvolin.app.feature.more.notifications

sealed class NotificationsNavigation {
    object RequestPermission : NotificationsNavigation()
    object OpenSettings : NotificationsNavigation()
    data class RequestDialog(val message: String) : NotificationsNavigation()
}
