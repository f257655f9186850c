/*
 * Navigation directions that carry a live entry and three optional string IDs; the arguments
 * Bundle is rebuilt from the four properties on every read, keyed by their property names.
 */
package app.person

import android.os.Bundle
import android.os.Parcelable
import com.belvolin.app.data.live.LiveCurrent
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionRaceFragmentToLiveFragment(
    val liveCurrent: LiveCurrent?,
    val eventId: String?,
    val raceId: String?,
    val organizerId: String?
) : NavDirections {

    constructor() : this(null, null, null, null)

    override val actionId: Int get() = 2131361891

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // liveCurrent is stored by whichever of Parcelable or Serializable its class implements,
        // with Parcelable checked first; if it is neither, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(LiveCurrent::class.java)) {
            bundle.putParcelable("liveCurrent", this.liveCurrent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LiveCurrent::class.java)) {
            bundle.putSerializable("liveCurrent", this.liveCurrent as Serializable?)
        }
        bundle.putString("eventId", this.eventId)
        bundle.putString("raceId", this.raceId)
        bundle.putString("organizerId", this.organizerId)
        return bundle
    }
}
