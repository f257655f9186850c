/*
 * Reads the race screen's arguments from a Bundle: eventId and raceId are required non-null
 * strings, and forceStartList is optional and falls back to false.
 */
package app.person

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaceFragmentArgs(
    val eventId: String,
    val raceId: String,
    val forceStartList: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceFragmentArgs {
            // Each is assigned once on the success path; every failure throws before the return.
            val eventId: String
            val raceId: String
            val forceStartList: Boolean
            // Set before any read so the bundle's values unmarshal with this class's loader.
            bundle.classLoader = RaceFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value fail with different messages.
            if (!bundle.containsKey("eventId")) {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val s = bundle.getString("eventId")
            if (s == null) {
                throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
            } else {
                eventId = s
            }
            if (!bundle.containsKey("raceId")) {
                throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
            }
            val s2 = bundle.getString("raceId")
            if (s2 == null) {
                throw IllegalArgumentException("Argument \"raceId\" is marked as non-null but was passed a null value.")
            } else {
                raceId = s2
                // For example, eventId e1, raceId r1 and no forceStartList give
                // RaceFragmentArgs(e1, r1, false).
                if (bundle.containsKey("forceStartList")) {
                    forceStartList = bundle.getBoolean("forceStartList")
                } else {
                    forceStartList = false
                }
                return RaceFragmentArgs(eventId, raceId, forceStartList)
            }
        }
    }
}
