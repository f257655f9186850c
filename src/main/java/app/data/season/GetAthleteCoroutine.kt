/*
 * Loads one athlete's record through the repository's fetchEvent and emits it once as an
 * AthleteProfile built with the repository's worldDataProvider.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AthleteProfile>.collectAthlete(
    repository: SeasonRepository,
    athleteId: String
) {
    coroutineScope {
        val raceDto = repository.fetchEvent(this, athleteId)
        emit(AthleteProfile(raceDto, repository.worldDataProvider))
    }
}
