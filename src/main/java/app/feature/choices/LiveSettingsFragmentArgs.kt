/*
 * Typed navigation arguments for the live settings screen, read back from a bundle through
 * fromBundle. A missing key, an identifier type that cannot be stored, or a null value all throw.
 */
package app.feature.choices

import android.os.Bundle
import android.os.Parcelable
import com.belvolin.app.data.live.LiveSessionIdentifier
import java.io.Serializable

data class LiveSettingsFragmentArgs(
  val liveIdentifier: LiveSessionIdentifier
) : androidx.navigation.NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LiveSettingsFragmentArgs {
      // The class loader is set before reading so that the app's own Parcelable classes can be
      // unmarshalled from the bundle.
      bundle.classLoader = LiveSettingsFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("liveIdentifier")) {
        throw IllegalArgumentException("Required argument \"liveIdentifier\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java) && !Serializable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java)) {
        throw UnsupportedOperationException(LiveSessionIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A present key whose value is null still fails. A value of another type fails the cast with
      // ClassCastException.
      val liveIdentifier = bundle.get("liveIdentifier") as LiveSessionIdentifier? ?: throw IllegalArgumentException("Argument \"liveIdentifier\" is marked as non-null but was passed a null value.")
      return LiveSettingsFragmentArgs(liveIdentifier)
    }
  }
}
