package notification

/**
 * One page of the onboarding notifications step: the texts of its two buttons and what accepting
 * (after the permission answer) or declining does.
 */
abstract class NotificationItem(val primaryText: Int, val secondaryText: Int) {
    /** The user answered the permission request; [granted] is the answer. */
    abstract fun onAccept(granted: Boolean)

    /** The user declined on this page (secondary button). */
    abstract fun onClick()
}
