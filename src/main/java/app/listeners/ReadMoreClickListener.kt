package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.athlete.ActionBiathleteToRace
import app.athlete.allresults.ActionAllResultsToRace
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.data.season.AthleteProfile
import app.data.season.EventCompetition

/**
 * Click listener whose [kind] selects the action on [model] and [host]. Kind 2: a row of the
 * athlete's all-results table ([model] an AthleteProfile.RecentResult) opens that race from the
 * all-results screen ([host]); the event id is the race id without its last four characters.
 */
class ReadMoreClickListener(val model: Any?, val kind: Int, val host: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 1: a recent-result row of the athlete profile ([host] the row view) opens that race.
            1 -> {
                val result = model as AthleteProfile.RecentResult
                val eventId = EventCompetition.withoutLastFour(result.raceId) ?: return
                (host as View).findNavController().navigateSafely(ActionBiathleteToRace(eventId, result.raceId))
            }
            2 -> {
                val result = model as AthleteProfile.RecentResult
                // A race id too short to carry an event id leaves the click with no effect.
                val eventId = EventCompetition.withoutLastFour(result.raceId) ?: return
                NavHostFragment.findNavController(host as Fragment)
                    .navigateSafely(ActionAllResultsToRace(eventId, result.raceId))
            }
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
