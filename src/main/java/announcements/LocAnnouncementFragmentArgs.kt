/*
 * Reads the required announcement argument back out of a Bundle, keyed "announcement" as
 * ActionToAnnouncement writes it.
 */
package announcements

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import java.io.Serializable

data class LocAnnouncementFragmentArgs(
    val announcement: LocAnnouncement
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocAnnouncementFragmentArgs {
            // The bundle's class loader is set to this class's loader so that unmarshalling the
            // stored announcement can resolve app classes.
            bundle.classLoader = LocAnnouncementFragmentArgs::class.java.classLoader
            // A missing key and a present but null value are rejected separately, with different
            // messages.
            if (!bundle.containsKey("announcement")) {
                throw IllegalArgumentException("Required argument \"announcement\" is missing and does not have an android:defaultValue")
            }

            val announcement: LocAnnouncement?
            if (Parcelable::class.java.isAssignableFrom(LocAnnouncement::class.java) ||
                Serializable::class.java.isAssignableFrom(LocAnnouncement::class.java)
            ) {
                // bundle.get covers both Parcelable and Serializable storage. The cast fails if
                // another type was stored under the key.
                announcement = bundle.get("announcement") as LocAnnouncement?
            } else {
                throw UnsupportedOperationException(LocAnnouncement::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (announcement == null) {
                throw IllegalArgumentException("Argument \"announcement\" is marked as non-null but was passed a null value.")
            }
            return LocAnnouncementFragmentArgs(announcement)
        }
    }
}
