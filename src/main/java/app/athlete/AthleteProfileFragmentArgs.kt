/*
 * Rebuilds an athlete profile screen's arguments from a Bundle: ibuId is required and must not be
 * null, while forLive falls back to false when its key is absent.
 */
package app.athlete

import android.os.Bundle
import androidx.navigation.NavArgs

data class AthleteProfileFragmentArgs(
    val ibuId: String,
    val forLive: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AthleteProfileFragmentArgs {
            bundle.setClassLoader(AthleteProfileFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("ibuId")) {
                throw IllegalArgumentException("Required argument \"ibuId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null still fails here, with its own message,
            // after the missing-key check has passed.
            val ibuId = bundle.getString("ibuId")
                ?: throw IllegalArgumentException("Argument \"ibuId\" is marked as non-null but was passed a null value.")
            val forLive = if (bundle.containsKey("forLive")) bundle.getBoolean("forLive") else false
            return AthleteProfileFragmentArgs(ibuId, forLive)
        }
    }
}
