package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.core.Environment

/**
 * Stores the app-wide settings and selections in SharedPreferences: followed athletes, teams
 * (countries) and venues, seen announcements, notification opt-outs, the push and analytics
 * settings, the "updates top N" range and the installation id.
 *
 * The followed sets also have a working copy (getAthletes/setAthletes/commitAthletes and the same
 * for teams and venues) that the account sync fills from the cloud attributes before committing.
 */
class PreferencesBackend(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val changeHandlers = mutableListOf<(PrefKey) -> Unit>()

    // SharedPreferences keeps listeners weakly, so this one is held here.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        val prefKey = PrefKey.fromValue(key) ?: return@OnSharedPreferenceChangeListener
        changeHandlers.toList().forEach { it(prefKey) }
    }

    private var athletes: Set<String>? = null
    private var teams: Set<String>? = null
    private var venues: Set<String>? = null

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun registerChangeHandler(handler: (PrefKey) -> Unit) {
        changeHandlers += handler
    }

    private fun getSet(key: PrefKey): Set<String> = prefs.getStringSet(key.value, null)?.toSet() ?: emptySet()

    private fun putSet(key: PrefKey, value: Collection<String>) {
        prefs.edit().putStringSet(key.value, value.toSet()).apply()
    }

    fun getFollowedAthletes(): Set<String> = getSet(PrefKey.FOLLOW_ATHLETES)

    fun setFollowedAthletes(value: Set<String>) {
        athletes = value
        putSet(PrefKey.FOLLOW_ATHLETES, value)
    }

    fun getFollowedTeams(): Set<String> = getSet(PrefKey.FOLLOWED_COUNTRIES)

    fun setFollowedTeams(value: Set<String>) {
        teams = value
        putSet(PrefKey.FOLLOWED_COUNTRIES, value)
    }

    fun getFollowedVenues(): Set<String> = getSet(PrefKey.FOLLOWED_VENUES)

    fun setFollowedVenues(value: Set<String>) {
        venues = value
        putSet(PrefKey.FOLLOWED_VENUES, value)
    }

    /** Replaces the followed athletes by the given ids (an empty list clears them). */
    fun clearFollowedAthletes(keep: List<String>) = setFollowedAthletes(keep.toSet())

    /** Replaces the followed venues by the given ids (an empty list clears them). */
    fun clearFollowedVenues(keep: List<String>) = setFollowedVenues(keep.toSet())

    fun getSeenAnnouncements(): Set<String> = getSet(PrefKey.SEEN_VENUE_ANNOUNCEMENTS)

    fun setSeenAnnouncements(value: Set<String>) = putSet(PrefKey.SEEN_VENUE_ANNOUNCEMENTS, value)

    // Working copies used by the account sync.
    fun getAthletes(): Set<String> = athletes ?: getFollowedAthletes()
    fun setAthletes(value: Set<String>) { athletes = value }
    fun athletesCount(): Int = getAthletes().size
    fun commitAthletes() = setFollowedAthletes(getAthletes())

    fun getTeams(): Set<String> = teams ?: getFollowedTeams()
    fun setTeams(value: Set<String>) { teams = value }
    fun teamsCount(): Int = getTeams().size
    fun commitTeams() = setFollowedTeams(getTeams())

    fun getVenues(): Set<String> = venues ?: getFollowedVenues()
    fun setVenues(value: Set<String>) { venues = value }
    fun venuesCount(): Int = getVenues().size
    fun commitVenues() = setFollowedVenues(getVenues())

    /** Null when no opt-out set was ever stored. */
    fun getOptOutNotifications(): Set<String>? =
        prefs.getStringSet(PrefKey.OPT_OUT_NOTIFICATIONS.value, null)?.toSet()

    fun setOptOutNotifications(value: Set<String>) = putSet(PrefKey.OPT_OUT_NOTIFICATIONS, value)

    /** Null until the user has answered the push permission question. */
    fun getPushPermission(): Boolean? =
        if (prefs.contains(PrefKey.PUSH_NOTIF_ALLOWED.value)) prefs.getBoolean(PrefKey.PUSH_NOTIF_ALLOWED.value, false) else null

    fun setPushNotifAllowed(value: Boolean?) {
        val editor = prefs.edit()
        if (value == null) editor.remove(PrefKey.PUSH_NOTIF_ALLOWED.value)
        else editor.putBoolean(PrefKey.PUSH_NOTIF_ALLOWED.value, value)
        editor.apply()
    }

    /** The stored "updates top N" setting of the live settings; 3, the first choice, until one is stored. */
    fun getStoredVersion(): Int = prefs.getInt(PrefKey.DISTANCE_RANGE.value, 3)

    fun setDistanceRange(value: Int) {
        prefs.edit().putInt(PrefKey.DISTANCE_RANGE.value, value).apply()
    }

    fun isAnalyticsEnabled(): Boolean = prefs.getBoolean(PrefKey.ANALYTICS_ENABLED.value, true)

    /** The server environment, stored by its id; PRODUCTION unless set otherwise. */
    fun getBuildEnvironment(): Environment {
        val id = prefs.getInt(PrefKey.BUILD_ENVIRONMENT.value, Environment.PRODUCTION.id)
        return Environment.entries.firstOrNull { it.id == id } ?: Environment.PRODUCTION
    }

    fun setBuildEnvironment(value: Environment) {
        prefs.edit().putInt(PrefKey.BUILD_ENVIRONMENT.value, value.id).apply()
    }

    /** True until the first call has passed; the flag is cleared by that first call. */
    fun isFirstRun(): Boolean {
        val first = prefs.getBoolean(PrefKey.FIRST_RUN.value, true)
        if (first) prefs.edit().putBoolean(PrefKey.FIRST_RUN.value, false).apply()
        return first
    }

    fun getInstallationId(): String? = prefs.getString(PrefKey.INSTALLATION_ID.value, null)

    fun setInstallationId(value: String) {
        prefs.edit().putString(PrefKey.INSTALLATION_ID.value, value).apply()
    }

    /** Drops the followed athletes, teams and venues and the seen announcements. */
    fun resetSelections() {
        athletes = null
        teams = null
        venues = null
        prefs.edit()
            .remove(PrefKey.FOLLOW_ATHLETES.value)
            .remove(PrefKey.FOLLOWED_COUNTRIES.value)
            .remove(PrefKey.FOLLOWED_VENUES.value)
            .remove(PrefKey.SEEN_VENUE_ANNOUNCEMENTS.value)
            .apply()
    }

    /** Drops the working copies, so the next reads come from the stored values. */
    fun clearCache() {
        athletes = null
        teams = null
        venues = null
    }

    companion object {
        const val PREFS_NAME = "app_preferences"
    }
}
