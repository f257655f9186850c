/*
 * Holds the four optional inputs of the live screen and rebuilds them from a navigation Bundle.
 * Every field defaults to null, and fromBundle leaves a field null whenever its key is absent, so
 * senders may pass any subset of the keys.
 */
package app.live

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvolin.app.data.live.LiveCurrent
import java.io.Serializable

data class LiveFragmentArgs(
    val liveCurrent: LiveCurrent? = null,
    val eventId: String? = null,
    val raceId: String? = null,
    val organizerId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel the LiveCurrent
            // type stored under "liveCurrent".
            bundle.classLoader = LiveFragmentArgs::class.java.classLoader
            return LiveFragmentArgs(
                liveCurrent = if (!bundle.containsKey("liveCurrent")) {
                    null
                } else {
                    // Parcelable and Serializable values are read the same way, through the
                    // untyped Bundle lookup and a cast; a value of any other type under
                    // "liveCurrent" makes the cast throw ClassCastException.
                    when {
                        Parcelable::class.java.isAssignableFrom(LiveCurrent::class.java) ||
                            Serializable::class.java.isAssignableFrom(LiveCurrent::class.java) -> {
                            bundle["liveCurrent"] as LiveCurrent?
                        }
                        else -> {
                            throw UnsupportedOperationException(
                                "${LiveCurrent::class.java.name} must implement Parcelable or " +
                                    "Serializable or must be an Enum."
                            )
                        }
                    }
                },
                eventId = if (!bundle.containsKey("eventId")) null else bundle.getString("eventId"),
                raceId = if (!bundle.containsKey("raceId")) null else bundle.getString("raceId"),
                organizerId = if (!bundle.containsKey("organizerId")) null else bundle.getString("organizerId")
            )
        }
    }
}
