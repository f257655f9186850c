package settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.sessions.settings.SettingsCache

// compiled from: SettingsCache.kt
class UpdateConfigValueContinuation(
    val value: Any?,
    val key: Preferences.Key<Any>,
    val cache: SettingsCache,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // A null value clears the stored entry instead of writing it
        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }

        // Runs after the write or removal, so it always sees the preferences with this change
        // already applied.
        SettingsCache.a(cache, preferences)
    }
}
