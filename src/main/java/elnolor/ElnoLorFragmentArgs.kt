/*
 * Holds the live athlete screen's navigation arguments: the live session identifier, the athlete's
 * ibuId and a leg number. fromBundle rebuilds them from a Bundle and treats all three as required
 * and non-null. It throws IllegalArgumentException for a missing key or a null value, and
 * UnsupportedOperationException if the identifier type cannot be stored in a Bundle. Equality and
 * hashing cover all three fields.
 */
package elnolor

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belvolin.app.data.live.LiveSessionIdentifier
import java.io.Serializable

class ElnoLorFragmentArgs(
    val liveIdentifier: LiveSessionIdentifier,
    val ibuId: String,
    val leg: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElnoLorFragmentArgs {
            // The class loader is set first, so a Parcelable or Serializable identifier can be
            // unmarshalled with this app's classes when the bundle is read.
            bundle.classLoader = ElnoLorFragmentArgs::class.java.classLoader
            val __liveIdentifier : LiveSessionIdentifier
            if (bundle.containsKey("liveIdentifier")) {
                // This checks the identifier's class itself, not the stored value, so it fails the
                // same way for every bundle if the type supports neither form.
                if (!Parcelable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java)) {
                    throw UnsupportedOperationException(LiveSessionIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null fails here with a different message from a
                // missing key.
                __liveIdentifier = bundle.get("liveIdentifier") as LiveSessionIdentifier?
                    ?: throw IllegalArgumentException("Argument \"liveIdentifier\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"liveIdentifier\" is missing and does not have an android:defaultValue")
            }
            val __ibuId : String
            if (bundle.containsKey("ibuId")) {
                __ibuId = bundle.getString("ibuId")
                    ?: throw IllegalArgumentException("Argument \"ibuId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ibuId\" is missing and does not have an android:defaultValue")
            }
            val __leg : Int
            if (bundle.containsKey("leg")) {
                // The presence check matters because getInt returns 0 for a missing key, which
                // would look like a real leg.
                __leg = bundle.getInt("leg")
            } else {
                throw IllegalArgumentException("Required argument \"leg\" is missing and does not have an android:defaultValue")
            }
            return ElnoLorFragmentArgs(liveIdentifier = __liveIdentifier,
                ibuId = __ibuId,
                leg = __leg
            )
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ElnoLorFragmentArgs

        if (liveIdentifier != other.liveIdentifier) return false
        if (ibuId != other.ibuId) return false
        if (leg != other.leg) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over all three fields, in the same order equality
        // checks them.
        var result = liveIdentifier.hashCode()
        result = 31 * result + ibuId.hashCode()
        result = 31 * result + leg.hashCode()
        return result
    }

    override fun toString(): String {
        return "ElnoLorFragmentArgs(liveIdentifier=$liveIdentifier, ibuId=$ibuId, leg=$leg)"
    }
}
