package app.data.season

import kotlinx.coroutines.CoroutineScope

internal class CurrentResultsSeasonIdFetchJob(private val repository: SeasonRepository) {
    /**
     * Returns the seasonId of the current season for results or null if there is no season
     */
    suspend fun run(scope: CoroutineScope): String? {
        val seasonsResult = repository.seasonsCache.getValue(scope)
        // Yields null when the loaded seasons result has no seasonScheduled entry.
        return seasonsResult.seasonScheduled?.seasonId
    }
}
