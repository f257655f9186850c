/*
 * Navigation directions to the live settings screen that carry only the live session identifier.
 * The arguments getter builds a new Bundle on each read and stores the identifier under
 * "liveIdentifier". It is stored as a Parcelable or a Serializable depending on the declared type,
 * and UnsupportedOperationException is thrown if the type is neither.
 */
package app.live

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvolin.app.R
import com.belvolin.app.data.live.LiveSessionIdentifier
import java.io.Serializable

class ActionLiveToLiveSettingsArgs(val liveIdentifier: LiveSessionIdentifier) : NavDirections {

    override val actionId: Int get() {
        return R.id.action_live_to_liveSettings
    }

    override val arguments: Bundle get() {

        val result = Bundle()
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

        return result
    }

    /**
     * Hash and equality both depend only on liveIdentifier, so directions for the same session
     * compare equal.
     */
    override fun hashCode(): Int {
        return liveIdentifier.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is ActionLiveToLiveSettingsArgs) {
            false
        } else {
            liveIdentifier == other.liveIdentifier
        }
    }

    override fun toString(): String {
        return "ActionLiveToLiveSettings(liveIdentifier=$liveIdentifier)"
    }
}
