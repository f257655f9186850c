package app.data.season

import kotlinx.coroutines.CoroutineScope

/** The id of the current season, from the seasons cache loaded in this scope. */
suspend fun CoroutineScope.currentSeasonIdFetch(repository: SeasonRepository): String =
    with(CurrentSeasonIdFetch(repository)) { fetch() }

suspend fun CoroutineScope.getCurrentSeasonId(repository: SeasonRepository): String = currentSeasonIdFetch(repository)

/**
 * The id of the latest season with results; the seasons cache loads again first when it is empty
 * or expired. Null when no season has results.
 */
suspend fun CoroutineScope.reloadSeasonIdIfCacheEmpty(repository: SeasonRepository): String? =
    ScheduledSeasonIdLoader(repository)(this)
