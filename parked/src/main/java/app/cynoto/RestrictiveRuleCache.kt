/*
 * Holds restrictive-parameter rules keyed by event name, built from a JSON string in the app
 * settings and queried per event and parameter. loadRules must run first: it clears and refills
 * the rule list and the set of process event names, and getMatchedRuleType then reads a copy of
 * that list. Both methods do nothing, or return null, when ReflectionGuard.isDisabled reports this
 * object disabled, and they pass any Throwable to ReflectionGuard.handleException.
 */
package app.cynoto

import A3.AppIdProvider
import P3.AppSettingsManager
import P3.JsonUtils
import Za.JsonObject
import android.util.Log
import java.util.concurrent.CopyOnWriteArraySet
import U3.ReflectionGuard

object RestrictiveRuleCache {
    private val TAG: String = RestrictiveRuleCache::class.java.canonicalName
    
    /**
     * Filled only by loadRules; each Rule maps parameter names to the string that
     * getMatchedRuleType returns.
     */
    private val rules = ArrayList<Rule>()
    private val processEventNames: MutableSet<String> = CopyOnWriteArraySet()
    
    var loaded = false
    
    class Rule(
        var eventName: String,
        var restrictiveParams: HashMap<String, String>
    )

    /**
     * Returns the value stored for paramName in the first rule whose event name equals eventName,
     * or null if none matches; for example, rules {"purchase":{"restrictive_param":{"email":"x"}}}
     * give "x" for ("purchase", "email") and null for ("purchase", "phone").
     */
    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (ReflectionGuard.isDisabled(this)) return null
        try {
            try {
                // Iterating a copy keeps loadRules' clear and add from changing the list under
                // this loop.
                for (rule in ArrayList(rules)) {
                    if (rule == null || eventName != rule.eventName) {
                        continue
                    }
                    for (key in rule.restrictiveParams.keys) {
                        if (paramName == key) {
                            return rule.restrictiveParams[key]
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "getMatchedRuleType failed", e)
            }
            return null
        } catch (t: Throwable) {
            ReflectionGuard.handleException(this, t)
            return null
        }
    }

    fun loadRules() {
        if (ReflectionGuard.isDisabled(this)) return
        try {
            // With no settings or an empty rules string, the earlier rules stay in place.
            val appSettings = AppSettingsManager.getAppSettings(AppIdProvider.getApplicationId(), false) ?: return
            val rules = appSettings.rulesFromResponse
            if (rules == null || rules.length == 0) {
                return
            }
            try {
                val jsonRule = JsonObject(rules)
                try {
                    this.rules.clear()
                    try {
                        processEventNames.clear()
                        val eventNames = jsonRule.keys()
                        while (eventNames.hasNext()) {
                            val eventName = eventNames.next()
                            val jsonObject = jsonRule.getJSONObject(eventName)
                            val jsonRestrictGroup = jsonObject.optJSONObject("restrictive_param")
                            val rule = Rule(eventName, HashMap())
                            // Only events with restrictive params are kept as rules
                            if (jsonRestrictGroup != null) {
                                val restrictiveParams = JsonUtils.toStringMap(jsonRestrictGroup)
                                rule.restrictiveParams = restrictiveParams
                                this.rules.add(rule)
                            }
                            // Only the key's presence counts, whatever its value, and it is
                            // checked even for events without restrictive params.
                            if (jsonObject.map.containsKey("process_event_name")) {
                                processEventNames.add(eventName)
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            ReflectionGuard.handleException(this, t)
        }
    }
}
