/*
 * Carries the three values needed to follow the live-to-elnoLor navigation action and packs them
 * into a Bundle whenever the navigation library reads arguments. The Bundle keys match the
 * constructor parameter names, so the receiving screen must read "liveIdentifier", "ibuId" and
 * "leg". equals and hashCode cover all three fields, so two instances with the same values count
 * as the same directions.
 */
package app.live

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvolin.app.R
import com.belvolin.app.data.live.LiveSessionIdentifier
import java.io.Serializable

class ActionLiveToElnoLorArgs(
    val liveIdentifier: LiveSessionIdentifier,
    val ibuId: String,
    val leg: Int
) : NavDirections {

    override val actionId: Int get() {
        return R.id.action_live_to_elnoLor
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // The branch is picked from the declared type LiveSessionIdentifier, not from the runtime
        // object, with Parcelable tried before Serializable; if neither applies, every read of
        // arguments throws.
        when {
            Parcelable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java) -> {
                result.putParcelable("liveIdentifier", liveIdentifier as Parcelable)
            }

            Serializable::class.java.isAssignableFrom(LiveSessionIdentifier::class.java) -> {
                result.putSerializable("liveIdentifier", liveIdentifier as Serializable)
            }

            else -> {
                throw UnsupportedOperationException(
                    "${LiveSessionIdentifier::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum."
                )
            }
        }

        result.putString("ibuId", ibuId)
        result.putInt("leg", leg)
        return result
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over the same three fields that equals
        // compares, so equal objects always get equal hash codes.
        var result = liveIdentifier.hashCode()
        result = 31 * result + ibuId.hashCode()
        result = 31 * result + leg.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is ActionLiveToElnoLorArgs) {
            false
        } else if (liveIdentifier != other.liveIdentifier) {
            false
        } else if (ibuId != other.ibuId) {
            false
        } else {
            leg == other.leg
        }
    }

    override fun toString(): String {
        return "ActionLiveToElnoLor(liveIdentifier=$liveIdentifier, ibuId=$ibuId, leg=$leg)"
    }
}
