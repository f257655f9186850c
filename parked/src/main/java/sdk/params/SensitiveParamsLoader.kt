/*
 * Reads the config response for the current app id and fills two collections of sensitive
 * parameter names: one shared set taken from the entry whose key is the default scope, and a map
 * of sets keyed by every other entry's key.
 */
package sdk.params

import identity.AppIdProvider
import safety.ReflectionGuard
import settings.ConfigStore
import settings.ParamParser

internal object SensitiveParamsLoader {

    /**
     * An entry whose key equals this string fills the shared set rather than the per-scope map.
     */
    private const val DEFAULT_SCOPE = "_MTSDK_Default_"

    var sensitiveParams: HashSet<String> = HashSet()
    var sensitiveParamsByScope: HashMap<String, HashSet<String>> = HashMap()
    var initialized = false

    fun load() {
        // When the guard reports this object as disabled, nothing is read and earlier results stay
        // as they were.
        if (ReflectionGuard.isDisabled(this)) {
            return
        }

        try {
            val response = ConfigStore.get(AppIdProvider.get(), false) ?: return
            try {
                // Both collections are replaced before any entry is read. Once a response exists,
                // a null params list leaves them empty rather than holding the previous load.
                sensitiveParams = HashSet()
                sensitiveParamsByScope = HashMap()

                val entries = response.params ?: return
                val size = entries.values?.size ?: 0
                for (i in 0 until size) {
                    val entry = entries[i]
                    // An entry lacking either field is skipped, as is one whose value parses to
                    // null.
                    if (!entry.map.containsKey("key") || !entry.map.containsKey("value")) {
                        continue
                    }
                    val scopeKey = entry.getString("key")
                    val values = ParamParser.parseSet(entry["value"]) ?: continue
                    // A repeated key overwrites the earlier set in either collection, so the last
                    // matching entry wins.
                    if (DEFAULT_SCOPE == scopeKey) {
                        sensitiveParams = values
                    } else {
                        sensitiveParamsByScope[scopeKey] = values
                    }
                }
            } catch (e: Exception) {
                // a failing entry stops loading; what was read so far is kept
            }
        } catch (error: Throwable) {
            // Any throwable from the outer steps, including the config lookup, goes to the guard
            // instead of the caller.
            ReflectionGuard.handleError(this, error)
        }
    }
}
