/*
 * Firebase user property names passed to AnalyticsTracker.setUserProperty; each followed kind has
 * a plain name and an _exact variant.
 */
package app.core

enum class UserProperty(val value: String) {
    ATHLETES_FOLLOWED("athletes_followed"),
    ATHLETES_FOLLOWED_EXACT("athletes_followed_exact"),
    TEAMS_FOLLOWED("teams_followed"),
    TEAMS_FOLLOWED_EXACT("teams_followed_exact"),
    VENUES_FOLLOWED("venues_followed"),
    VENUES_FOLLOWED_EXACT("venues_followed_exact"),
    SETTINGS_UPDATES_TOP("settings_updates_top"),
    IS_LOGGED_IN("is_logged_in"),
    PUSH_NOTIF_ALLOWED("push_notif_allowed"),
}
