package app.home.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolin.app.R

/** Opens the race page from a home card or row; the start list is forced for start-list cards. */
data class ActionToRace(
    val eventId: String,
    val raceId: String,
    val isStartListAnnouncedCardType: Boolean = false,
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_race

    override val arguments: Bundle get() = Bundle().apply {
        putString("eventId", eventId)
        putString("raceId", raceId)
        putBoolean("forceStartList", isStartListAnnouncedCardType)
    }
}
