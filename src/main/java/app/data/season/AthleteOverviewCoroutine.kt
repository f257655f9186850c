/*
 * Builds an athlete overview once. It fetches the athlete's event data and the current season id,
 * adds cup results for that season only while they are still in progress, and emits a single
 * summary.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

public suspend fun FlowCollector<AthleteSummary2>.AthleteOverviewCoroutine(
    repository: SeasonRepository,
    athleteId: String
) = coroutineScope {
    val event = repository.fetchEvent(this@coroutineScope, athleteId)

    val currentSeasonId = currentSeasonIdFetch(repository)

    val currentSeason = event.wc.firstOrNull { it.SeasonId == currentSeasonId }

    // This is null when no season entry matches the current id or the entry has no Tot_Id; in that
    // case no cup request is made.
    val currentCupResult =
        currentSeason?.Tot_Id?.let { totId ->
            val cupPoints =
                repository.getService().getCupResults(totId, repository.allSeasonsLabel)


            val result =
                app.data.season.CupResultInfo(
                    cupPoints,
                    repository.worldDataProvider
                )

            // Finished or empty standings are dropped: 5 of 5 races gives null, 0 total races
            // gives null, and 3 of 8 keeps the result.
            if (result.raceCount == result.totalRaces || result.totalRaces <= 0)
                null
            else result
        }

    emit(
        AthleteSummary2(
            event,
            currentCupResult
        )
    )
}
