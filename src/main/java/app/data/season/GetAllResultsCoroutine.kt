/*
 * Asks the repository's service for one competition's results under the repository's all-seasons
 * label, wraps each result in a RecentResult in order, and emits that list once.
 */
package app.data.season

import app.data.season.AthleteProfile.RecentResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<RecentResult>>.collectAllResults(
    repository: SeasonRepository,
    competitionId: String
) {
    coroutineScope {
        val allResults = repository.getService().getAllResults(competitionId, repository.allSeasonsLabel)
        val results = allResults.results.map(::RecentResult)
        emit(results)
    }
}
