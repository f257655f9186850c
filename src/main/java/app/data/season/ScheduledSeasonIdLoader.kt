package app.data.season

import kotlinx.coroutines.CoroutineScope

/**
 * Returns the id of the season taken from the cached seasons, or null if there is none.
 */
class ScheduledSeasonIdLoader(private val repository: SeasonRepository) {

    /**
     * Null when the cached seasons hold no season with results.
     */
    suspend operator fun invoke(scope: CoroutineScope): String? = repository.seasonsCache.getValue(scope).seasonWithResults?.seasonId

}
