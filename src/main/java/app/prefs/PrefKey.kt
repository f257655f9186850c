package app.prefs

/**
 * The keys PreferencesBackend stores under; value is the SharedPreferences key. Change handlers
 * registered with PreferencesBackend.registerChangeHandler receive the matching entry.
 */
enum class PrefKey(val value: String) {
    FOLLOW_ATHLETES("follow_athletes"),
    FOLLOWED_COUNTRIES("followed_countries"),
    FOLLOWED_VENUES("followed_venues"),
    SEEN_VENUE_ANNOUNCEMENTS("seen_venue_announcements"),
    OPT_OUT_NOTIFICATIONS("opt_out_notifications"),
    PUSH_NOTIF_ALLOWED("push_notif_allowed"),
    DISTANCE_RANGE("distance_range"),
    ANALYTICS_ENABLED("analytics_enabled"),
    BUILD_ENVIRONMENT("build_environment"),
    INSTALLATION_ID("installation_id"),
    FIRST_RUN("first_run"),
    ;

    companion object {
        fun fromValue(value: String?): PrefKey? = entries.firstOrNull { it.value == value }
    }
}
