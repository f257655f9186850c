/*
 * Requests season performance data from the repository's service, passing the season, the season
 * type and the repository's all-seasons label. It wraps the response in SeasonPerformances and
 * emits it once. The outer operator opens a coroutine scope but passes only the collector to the
 * inner class.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GetAthleteSeasonPerformanceLambda(
    private val repository: SeasonRepository,
    private val season: String,
    private val seasonType: String
) {
    suspend operator fun FlowCollector<SeasonPerformances>.invoke(
) = coroutineScope {
     GetAthleteSeasonPerformanceInnerLambda(repository, season, seasonType).invoke(this@invoke)
    }

    class GetAthleteSeasonPerformanceInnerLambda(
        private val repository: SeasonRepository,
        private val season: String,
        private val seasonType: String
    )
    {
        suspend operator fun invoke(flowCollector: FlowCollector<SeasonPerformances>) = flowCollector.emit(
             value = SeasonPerformances(dto = repository.getService().getSeasonPerformance(season, seasonType, repository.allSeasonsLabel))
        )
    }
}
