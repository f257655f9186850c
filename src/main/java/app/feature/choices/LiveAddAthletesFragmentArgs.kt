/*
 * Carries the one required live-session identifier for the add-athletes screen and reads it back
 * from a navigation Bundle. fromBundle sets the class loader before reading and checks at runtime
 * that the type is Parcelable or Serializable. It throws an exception instead of returning a null
 * or partial argument.
 */
package app.feature.choices

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvolin.app.data.live.LiveSessionIdentifier
import java.io.Serializable

data class LiveAddAthletesFragmentArgs(
    val liveIdentifier: LiveSessionIdentifier
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): LiveAddAthletesFragmentArgs {
            // The bundle needs this class loader so that a parcelled identifier can be
            // unmarshalled.
            bundle.setClassLoader(LiveAddAthletesFragmentArgs::class.java.classLoader)
            val __liveIdentifier : LiveSessionIdentifier?
            if (bundle.containsKey("liveIdentifier")) {
                if (Parcelable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java) ||
                        Serializable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java)) {
                    __liveIdentifier = bundle.get("liveIdentifier") as LiveSessionIdentifier?
                } else {
                    throw UnsupportedOperationException(LiveSessionIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (__liveIdentifier == null) {
                    throw IllegalArgumentException("Argument \"liveIdentifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"liveIdentifier\" is missing and does not have an android:defaultValue")
            }
            return LiveAddAthletesFragmentArgs(__liveIdentifier)
        }
    }
}
