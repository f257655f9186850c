/*
 * Collects the live session for the add-athletes screen. On each emission, the participants are
 * sorted by bib and turned into AthleteRow values that carry their position and followed state,
 * which are then posted to athletes. Errors from the flow go to ErrorReporter together with the
 * status LiveData.
 */
package app.feature.choices

import app.util.ErrorReporter
import app.live2.LiveSessionRepository
import com.belvolin.app.data.live.LiveSessionIdentifier
import kotlinx.coroutines.flow.catch

suspend fun LiveAddAthletesViewModel.LiveAddAthletesInit(identifier: LiveSessionIdentifier) {
    // catch only handles errors raised upstream by observeSession's flow, not errors thrown inside
    // the collect block.
    liveRepository.observeSession(identifier)
        .catch { ErrorReporter.report(it, liveData = status) }
        .collect {
            // A bib is either "number" or "number-subnumber"; a missing subnumber counts as 0
            val bibs = it.participantList.associateWith { athlete ->
                val parts = athlete.bib.split("-")
                // For example, "12-3" gives SortKey(12, 3) and "7" gives SortKey(7, 0). A bib with
                // two dashes splits into three parts and keeps only the first number, with 0 as
                // the subnumber.
                if (parts.size == 2) {
                    LiveSessionRepository.SortKey(parts[0].toInt(), parts[1].toInt())
                } else {
                    LiveSessionRepository.SortKey(parts[0].toInt(), 0)
                }
            }
            // Rows are indexed after sorting, so each index is the athlete's position in bib
            // order. followed is checked against getFollowedAthletes separately for each athlete.
            athletes.setValue(it.participantList
                    .sortedWith(compareBy { athlete -> bibs[athlete] })
                    .mapIndexed { index, elnoLor ->
                        AthleteRow(index, elnoLor, elnoLor.ibuId in sharedRepository.getFollowedAthletes())
                    })
        }
}
