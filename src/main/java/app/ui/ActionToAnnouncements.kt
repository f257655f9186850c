/*
 * A navigation action to the announcements destination. Its argument bundle carries an organizer
 * id and an announcement id, and either may be null.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolin.app.R

data class ActionToAnnouncements(
    val organizerId: String? = null,
    val announcementId: String? = null,
) : NavDirections {
    /**
     * Each read builds a new Bundle. A null id is still stored under its key rather than left out.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("organizerId", this.organizerId)
            result.putString("announcementId", this.announcementId)

            return result
        }

    override val actionId: Int
        get() = R.id.action_to_announcements
}
