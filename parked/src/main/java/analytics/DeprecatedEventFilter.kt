/*
 * Loads per-event rules from the app settings and uses them to strip events from a batch.
 * loadDeprecatedEvents reads the settings for the current application id and parses their
 * eventRules string as a JSON object keyed by event name. It sorts each key either into
 * deprecatedEventNames, when is_deprecated_event is true, or into entries together with its
 * deprecated_param list. filterDeprecated later removes, in place, each event whose name is in
 * deprecatedEventNames, but only while enabled is true. Both methods return at once while
 * ReflectionGuard reports a crash for this object, and both pass caught Throwables to
 * ReflectionGuard.handleThrowable.
 */
package analytics

import events.AppEvent
import guard.ReflectionGuard
import json.JsonArray
import json.JsonObject
import sdk.SdkConfig
import settings.AppSettings
import settings.AppSettingsManager
import settings.JsonUtils

/**
 * Drops events that the fetched app settings mark as deprecated.
 */
object DeprecatedEventFilter {
    /**
     * Holds the deprecated parameter names of one event that is not deprecated as a whole; the
     * properties are vars, so the list can be replaced after the entry is created.
     */
    class DeprecatedEntry(var eventName: String, var deprecateParams: ArrayList<String>)

    /**
     * Synchronized on the object, so concurrent reloads run one after another instead of
     * interleaving their clear and add steps on entries.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (ReflectionGuard.isCrashing(this)) {
            return
        }
        try {
            val appID: String = SdkConfig.getApplicationId()
            val settings: AppSettings? =
                AppSettingsManager.queryAppSettings(appID, false)
            // With no settings for this application id, the rules loaded earlier stay as they are.
            if (settings == null) {
                return
            }
            val rulesFromServer: String? = settings.eventRules
            // Null or empty rules also return before anything is cleared.
            if (null == rulesFromServer || rulesFromServer.length <= 0) {
                return
            }
            // Parsing happens before entries is cleared, so if it throws, the Exception branch
            // leaves the old entries intact.
            val rulesJSON = JsonObject(rulesFromServer)
            entries.clear()
            val eventNames: Iterator<String> = rulesJSON.keys()
            // Example: {"Buy": {"is_deprecated_event": true}, "View": {"deprecated_param": ["a"]}}
            // adds Buy to deprecatedEventNames and adds an entry for View holding ["a"].
            while (eventNames.hasNext()) {
                val key = eventNames.next()
                val filterJSON: JsonObject = rulesJSON.getJsonObject(key)
                if (filterJSON.optBoolean("is_deprecated_event", false)) {
                    deprecatedEventNames.add(key)
                } else {
                    val deprecatedParamsJSON: JsonArray? =
                        filterJSON.optJsonArray("deprecated_param")
                    // The entry starts with an empty list, so an event without deprecated_param
                    // still gets an entry, with no params.
                    val deprecatedParams = ArrayList<String>()
                    val entry = DeprecatedEntry(key, deprecatedParams)

                    if (deprecatedParamsJSON != null) {
                        entry.deprecateParams = JsonUtils.toStringList(deprecatedParamsJSON)
                    }
                    entries.add(entry)
                }
            }
        } catch (e: Exception) {
            // Invalid rules are ignored
        } catch (e: Throwable) {
            ReflectionGuard.handleThrowable(this, e)
        }
    }

    /**
     * Defaults to false, and while it is false filterDeprecated returns without removing anything.
     */
    @JvmField
    var enabled = false

    @JvmField
    val entries: ArrayList<DeprecatedEntry> =
        ArrayList()

    /**
     * Names of the events that filterDeprecated removes whole.
     */
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun filterDeprecated(events: ArrayList<AppEvent>) {
        if (ReflectionGuard.isCrashing(
                DeprecatedEventFilter::class.java
            )
        ) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator, so the list can shrink while it is walked;
            // calling events.remove inside a for loop would throw ConcurrentModificationException.
            val it = events.iterator()

            while (it.hasNext()) {
                val e = it.next()
                if (e.name in deprecatedEventNames) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            ReflectionGuard.handleThrowable(
                DeprecatedEventFilter::class.java,
                e
            )
        }
    }
}
