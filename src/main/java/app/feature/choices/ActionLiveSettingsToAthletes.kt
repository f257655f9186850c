/*
 * Navigation directions from live settings to the athletes screen, carrying one live session
 * identifier under the key "liveIdentifier". The arguments bundle is built again on every read,
 * and it prefers Parcelable storage over Serializable storage.
 */
package app.feature.choices

import android.os.Bundle
import android.os.Parcelable
import com.belvolin.app.R
import com.belvolin.app.data.live.LiveSessionIdentifier
import java.io.Serializable

data class ActionLiveSettingsToAthletes(
  val liveIdentifier: LiveSessionIdentifier
) : androidx.navigation.NavDirections {
  override val actionId: Int = R.id.action_LiveSettings_to_Athletes

  override val arguments: Bundle get() {
      val bundle = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java)) {
        bundle.putParcelable("liveIdentifier", liveIdentifier as Parcelable)
      } else {
        // An identifier type that is neither Parcelable nor Serializable cannot go into a bundle,
        // so reading the arguments throws instead.
        if (!Serializable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java)) {
          throw UnsupportedOperationException(LiveSessionIdentifier::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putSerializable("liveIdentifier", liveIdentifier as Serializable)
      }
      return bundle
  }
}
