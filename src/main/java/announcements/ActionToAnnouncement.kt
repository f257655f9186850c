/*
 * Carries one LocAnnouncement as a navigation action. actionId returns a fixed action id, and
 * arguments builds a new Bundle on every read, storing the announcement under the "announcement"
 * key that LocAnnouncementFragmentArgs.fromBundle reads back.
 */
package announcements

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvolin.app.R
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import java.io.Serializable

/**
 * ActionToAnnouncement(val announcement: LocAnnouncement) : NavDirections
 */
data class ActionToAnnouncement(
    val announcement: LocAnnouncement,
): NavDirections {
    override val actionId: Int get() = R.id.action_announcements_pushed // = 2131361899

    override val arguments: Bundle get() {
        val result = Bundle()
        // These checks run at runtime against LocAnnouncement's class. Parcelable is tried first,
        // so it wins if both interfaces are implemented; if neither is, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(LocAnnouncement::class.java)) {
            result.putParcelable("announcement", this.announcement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocAnnouncement::class.java)) {
            result.putSerializable("announcement", this.announcement as Serializable)
        } else {
            throw UnsupportedOperationException(LocAnnouncement::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
