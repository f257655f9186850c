package venues

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolin.app.R

/** From the venues list to the organiser overview of [organizerId] (LocOverviewFragmentArgs). */
data class OpenVenueDetails(val organizerId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_loc_overview

    override val arguments: Bundle
        get() = Bundle().apply { putString("organizerId", organizerId) }
}
