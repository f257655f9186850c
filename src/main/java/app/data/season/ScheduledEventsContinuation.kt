/*
 * Looks up the scheduled season ID first, then loads and emits that season's results through the
 * same loadSeasonResults call that getEvents makes.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CompetitionRepository.getEventsFromCurrentScheduledSeason(
    sink: FlowCollector<List<SeasonEvent>>,
) {
    coroutineScope {
        val seasonId = seasonRepository.scheduledSeasonId()
        loadSeasonResults(sink, this, seasonId)
    }
}
