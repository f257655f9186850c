/*
 * Resolves the current season's ID by reading it from the repository's seasons cache within the
 * caller's coroutine scope.
 */
package app.data.season

import kotlinx.coroutines.CoroutineScope

class CurrentSeasonIdFetch(private val repository: SeasonRepository) {

    suspend fun CoroutineScope.fetch(): String {
        return repository.seasonsCache.getValue(this).currentSeason.seasonId
    }
}
