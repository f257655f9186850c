/*
 * Keeps the user's followed athletes, countries (stored as teams) and venues, seen announcements,
 * notification opt-outs and a few settings in a PreferencesBackend. It mirrors the first four as
 * LiveData and sends follow changes out through AmplifyIntegration. Construction seeds the follow
 * LiveData with stored values, creates an installation id if none is stored, and registers a
 * change handler so that later backend changes re-post the matching set. Write methods save to the
 * backend first, then send the new state to Amplify with callbacks that only log the outcome, and
 * some also record analytics. appAnalytics is lateinit and must be assigned before any method that
 * uses it runs.
 */
package app.prefs

import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.core.AnalyticsTracker
import app.core.Environment
import app.core.LargeCountBucket
import app.core.UserProperty
import com.belvolin.app.data.aws.AmplifyIntegration
import com.belvolin.app.data.aws.CustomAttribute
import com.belvolin.app.data.aws.OptOutType
import java.util.UUID

class FollowPreferences(
    private val prefsBackend: PreferencesBackend,
    val amplifyIntegration: AmplifyIntegration,
) {

    /**
     * Starts as an empty set, and postValue then queues the stored set for the main thread, so an
     * observer attached right away may see the empty set first.
     */
    val followedAthletesLive = MutableLiveData<Set<String>>(emptySet()).apply {
        postValue(prefsBackend.getFollowedAthletes())
    }

    /**
     * Filled from the backend's teams storage, since countries and teams name the same stored set
     * in this class.
     */
    val followedCountriesLive = MutableLiveData<Set<String>>(emptySet()).apply {
        postValue(prefsBackend.getFollowedTeams())
    }

    val followedVenuesLive = MutableLiveData<Set<String>>(emptySet()).apply {
        postValue(prefsBackend.getFollowedVenues())
    }

    /**
     * Has no initial value and is only set when the change handler sees SEEN_VENUE_ANNOUNCEMENTS,
     * so it stays null until seen announcements change.
     */
    val seenAnnouncementsLive = MutableLiveData<Set<String>>()

    /**
     * On a backend change, re-reads the set for that key and posts it to its LiveData. Keys
     * without a LiveData here are ignored.
     */
    private val prefChangeHandler = { key: PrefKey ->
        when (key) {
            PrefKey.FOLLOW_ATHLETES -> followedAthletesLive.postValue(prefsBackend.getFollowedAthletes())
            PrefKey.FOLLOWED_COUNTRIES -> followedCountriesLive.postValue(prefsBackend.getFollowedTeams())
            PrefKey.FOLLOWED_VENUES -> followedVenuesLive.postValue(prefsBackend.getFollowedVenues())
            PrefKey.SEEN_VENUE_ANNOUNCEMENTS -> seenAnnouncementsLive.postValue(prefsBackend.getSeenAnnouncements())
            else -> {}
        }
    }


    init{
        // A new id is made only when the stored one is null or empty; otherwise the stored id is
        // kept as it is.
        var installationId: String? = prefsBackend.getInstallationId()
        if (installationId.isNullOrEmpty()) {
            // Simulator builds get a readable id from maker, model and four random letters or
            // digits, with whitespace removed. For example, maker "Google" and model
            // "sdk_gphone64" become "Google sdk_gphone64", giving "android-Googlesdk_gphone64-"
            // plus four characters. Every other environment gets a random UUID.
            var installationId = if (prefsBackend.getBuildEnvironment() === Environment.SIMULATOR) {
                val manufacturer = Build.MANUFACTURER
                var model = Build.MODEL
                // Prefixes the maker only when the model name does not already contain it, so the
                // maker is not repeated.
                if (!model.contains(manufacturer)) {
                    model = "$manufacturer $model"
                }
                val deviceName = model ?: "unknown_device"
                val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
                val randomChars = (1..4).map { chars.random() }.joinToString("")
                "android-$deviceName-$randomChars".replace("\\s".toRegex(), "")
            } else {
                UUID.randomUUID().toString()
            }
            prefsBackend.setInstallationId(installationId)
        }
        // Registered after the id is stored, so the handler only receives changes made after
        // construction.
        prefsBackend.registerChangeHandler(prefChangeHandler)
    }

    fun getInstallationId(): String? = prefsBackend.getInstallationId()

    lateinit var appAnalytics: AnalyticsTracker

    fun getFollowedAthletes(): Set<String> = prefsBackend.getFollowedAthletes()

    fun getFollowedCountries(): Set<String> = prefsBackend.getFollowedTeams()

    fun getStoredVersion(): Int = prefsBackend.getStoredVersion()

    fun getBuildEnvironment(): Environment = prefsBackend.getBuildEnvironment()

    fun isFirstRun(): Boolean = prefsBackend.isFirstRun()

    fun getPushPermission(): Boolean? = prefsBackend.getPushPermission()

    fun isAnalyticsEnabled(): Boolean = prefsBackend.isAnalyticsEnabled()

    fun getOptOutNotifications(): Set<OptOutType>? {
        // Maps each stored attribute string back to its OptOutType; strings with no matching type
        // are dropped. A null stored value stays null.
        val byValue = OptOutType.entries.associateBy { it.optOutAttributeValue }
        return prefsBackend.getOptOutNotifications()?.mapNotNull { byValue[it] }?.toMutableSet()
    }

    fun setOptOutNotifications(value: Set<OptOutType>) {
        val optOut = value.map { it.optOutAttributeValue }
        val optOutSet = optOut.toSet()
        // The local write is skipped when the set is unchanged, but the Amplify attribute update
        // below is sent every time.
        if (optOutSet != prefsBackend.getOptOutNotifications()) {
            prefsBackend.setOptOutNotifications(optOutSet)
        }

        amplifyIntegration.updateAttribute(CustomAttribute.OPT_OUT_NOTIFICATIONS, optOut) { result ->
            result.onSuccess { Log.d("amplify", "Amplify custom attribute updated") }
                .onFailure { Log.e("amplify", "Failed to update attribute", it) }
        }

    }

    /**
     * Saves locally first, then sends two separate Amplify updates. Their failures are only
     * logged, and the local save is not undone.
     */
    fun saveFollowedAthletes(value: Set<String>) {
        prefsBackend.setFollowedAthletes(value)

        amplifyIntegration.updateFollowedAthletes(value) { result ->
            result
                .onSuccess { Log.d("amplify", "Athletes followed loaded successfully") }
                .onFailure { Log.e("amplify", "Failed to load athletes followed", it) }
        }

        amplifyIntegration.updateAttribute(
            CustomAttribute.FOLLOWED_ATHLETES, value.toList()
        ) { result ->
            result
                .onSuccess { Log.d("amplify", "Followed athletes saved successfully") }
                .onFailure { Log.e("amplify", "Failed to save followed athletes", it) }
        }
    }

    /**
     * These checks read the backend on each call, not the LiveData, so they see a write before its
     * posted value arrives.
     */
    fun isAthleteFollowed(ibuId: String): Boolean = prefsBackend.getFollowedAthletes().contains(ibuId)

    fun isOrganizerFollowed(organizerId: String): Boolean = prefsBackend.getFollowedVenues().contains(organizerId)

    fun isAnnouncementSeen(announcementId: String?): Boolean = prefsBackend.getSeenAnnouncements().contains(announcementId)

    fun setDistanceRange(value: Int) {
        prefsBackend.setDistanceRange(value)
        // Uses the first bucket whose range contains the value. A value outside every bucket is
        // recorded as THREE_TO_FIVE.
        val bucket = LargeCountBucket.entries.firstOrNull { it.contains(value) } ?: LargeCountBucket.THREE_TO_FIVE
        appAnalytics.setUserProperty(UserProperty.SETTINGS_UPDATES_TOP, bucket.value)
    }

    fun resetSelections() {
        prefsBackend.resetSelections()
    }

    /**
     * Null is passed through unchanged: autoSignIn becomes null and the user property is recorded
     * as the text "null".
     */
    fun setPushNotifAllowed(value: Boolean?) {
        prefsBackend.setPushNotifAllowed(value)
        amplifyIntegration.autoSignIn = value
        appAnalytics.setUserProperty(
            UserProperty.PUSH_NOTIF_ALLOWED,
            value.toString()
        )
    }

    fun clearCache() = prefsBackend.clearCache()

    fun shouldPromptForPush(): Boolean {
        val authState = amplifyIntegration.authStateLiveData.value
        // A prompt is due only when the auth state is unknown or not authenticated and at least
        // one athlete is followed.
        return (authState == null || !authState.isAuthenticated) &&
            getFollowedAthletes().isNotEmpty()
    }

    /** Adds or removes ibuId. Returns true if the given athlete ended up *followed*. */
    fun toggleAthlete(ibuId: String): Boolean {
        // Works on a copy of the stored set. For example, stored {a, b} and toggling b saves {a}
        // and returns false.
        val considerThis = prefsBackend.getFollowedAthletes().toMutableSet()
        val followed = if (considerThis.contains(ibuId)) {
            considerThis.remove(ibuId)
            false
        } else {
            considerThis.add(ibuId)
            true
        }
        // The analytics event is logged before the save and the Amplify updates.
        appAnalytics.logFollowed(followed)
        saveFollowedAthletes(considerThis)
        return followed
    }

    /**
     * Updates the followed athletes for the app.
     *
     * @param athletes A map where the keys are athlete IDs and the values indicate their followed state.
     */
    fun updateFollowedAthletes(athletes: LinkedHashMap<String, Boolean>) {
        // Apply the provided selections to the stored followed athletes.
        val updatedAthletes = prefsBackend.getFollowedAthletes().applySelections(athletes)
        // Logs one follow event when at least one entry is true. A map holding only false entries
        // logs nothing. For example, {x: true, y: false} logs true once.
        if (athletes.count { it.value } > 0) {
            appAnalytics.logFollowed(true)

        }

        // Saves the updated followed athletes to persistent storage and
        // propagates the change to other storage and delivery mechanisms.
        saveFollowedAthletes(updatedAthletes)
    }

    /**
     * Toggles like toggleAthlete but logs no analytics and returns nothing. The new set is saved
     * locally, then sent to Amplify twice.
     */
    fun toggleFollowedVenue(organizerId: String) {
        val updated = prefsBackend.getFollowedVenues().toMutableSet()
        if (updated.contains(organizerId)) updated.remove(organizerId)
        else updated.add(organizerId)

        prefsBackend.setFollowedVenues(updated)

        amplifyIntegration.updateFollowedVenues(updated) { result ->
            result
                .onSuccess { Log.d("amplify", "Venues followed loaded successfully") }
                .onFailure { Log.e("amplify", "Failed to load venues followed", it) }
        }
        amplifyIntegration.updateAttribute(CustomAttribute.FOLLOWED_VENUES, updated.toList()) { result ->
            result
                .onSuccess { Log.d("amplify", "Followed venues saved successfully") }
                .onFailure { Log.e("amplify", "Failed to save followed venues", it) }
        }
    }

    /**
     * Updates the followed countries for the app.
     *
     * @param countries A map where the keys are team IDs and the values indicate their followed state.
     */

    fun updateFollowedCountries(countries: Map<String, Boolean>) {
        // Apply the provided selections to the stored followed teams.
        val updatedCountries = prefsBackend.getFollowedTeams().applySelections(countries)

        // Saved straight to the backend rather than through a save helper, and without any
        // analytics event.
        prefsBackend.setFollowedTeams(updatedCountries)

        amplifyIntegration.updateFollowedCountries(updatedCountries) { result ->
            result.onSuccess { Log.d("amplify", "Followed countries loaded successfully") }
                .onFailure { Log.e("amplify", "Failed to load followed countries", it) }
        }
        amplifyIntegration.updateAttribute(
            CustomAttribute.FOLLOWED_TEAMS, updatedCountries.toList()
        ) { result ->
            result.onSuccess { Log.d("amplify", "Followed countries saved successfully") }
                .onFailure { Log.e("amplify", "Failed to save followed countries", it) }
        }
    }

    /**
     * Stored locally only; seen announcements are not sent to Amplify.
     */
    fun updateSeenAnnouncements(announcementIds: Map<String, Boolean>) {
        val updatedAnnouncements = prefsBackend.getSeenAnnouncements()
            .applySelections(announcementIds)
        prefsBackend.setSeenAnnouncements(updatedAnnouncements)
    }


    companion object {

        /** Applies updates from a `{id: isSelected}` map to an existing set of selections. */
        private fun Set<String>.applySelections(newSelections: Map<String, Boolean>): Set<String> {
            // Entries are applied in map order on a copy: true adds the id, false removes it, and
            // ids missing from the map keep their state. For example, {a, b} with {b: false, c:
            // true} gives {a, c}.
            val mergedSelections = toMutableSet()
            for ((id, isSelected) in newSelections) {
                when (isSelected) {
                    true -> mergedSelections.add(id)
                    false -> mergedSelections.remove(id)
                }
            }
            return mergedSelections
        }
    }

    /** The notification kinds switched off in the settings (the stored opt-out set; null: never saved). */
    var enabledChannels: Set<OptOutType>?
        get() = getOptOutNotifications()
        set(value) { if (value != null) setOptOutNotifications(value) }
    /**
     * After a follow click on a profile: once the athlete is followed and a push prompt is due, asks
     * for the notification permission (a runtime permission from API 33 on).
     */
    fun startFollow(athlete: app.data.season.AthleteProfile, activity: android.app.Activity) {
        // Requests the permission only when the athlete is already followed, a prompt is due and
        // the device runs API 33 or later. The result comes back to the activity's permission
        // callback with request code 0.
        if (isAthleteFollowed(athlete.ibuId) && shouldPromptForPush() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            androidx.core.app.ActivityCompat.requestPermissions(
                activity, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 0
            )
        }
    }
}
