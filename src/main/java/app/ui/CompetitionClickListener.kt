package app.ui

import android.view.View
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.data.season.EventCompetition
import app.stats.ui.ActionResultsToRaceArgs

/**
 * Click on a competition row of the stats results: opens the race screen for [competition]'s
 * event and race. [kind] and [holder] tell which row type registered the listener (the stats
 * list's CompetitionViewHolder passes 2 and itself); the action is the same for all of them.
 */
class CompetitionClickListener(
    val competition: EventCompetition,
    val kind: Int,
    val holder: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A competition without a race id has no race screen to open.
        val raceId = competition.raceId ?: return
        v.findNavController().navigateSafely(ActionResultsToRaceArgs(competition.eventId, raceId))
    }
}
