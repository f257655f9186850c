/*
 * Builds rosters for the World Cup, the IBU Cup and the Junior World Cup from competitor groups
 * for the athlete's nationality, and emits each non-null roster separately in that order. The
 * groups come from an entry held in nationalityCache for each nationality.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SeasonRepository.getAthleteTeamMembers(
    context: AthleteProfile,
    sink: FlowCollector<CupRoster>,
) {
    coroutineScope {
        val nationality = context.nationality
        // On a miss, a new entry is stored before its value is requested, so later calls for the
        // same nationality reuse that entry.
        val cachedEntry = nationalityCache.get(nationality)
            ?: NationalityCacheEntry(nationality).also { nationalityCache.put(nationality, it) }
        val groups = cachedEntry.getValue(this)
        val biathleteIds = sharedRepository.getFollowedAthletes()
        // A group that createRoster turns into null is skipped, so the sink can receive fewer than
        // three rosters.
        listOf(
            CupRoster.RosterFactory.createRoster(
                groups.mainCompetitors,
                CupType.WORLD_CUP,
                context,
                biathleteIds,
            ),
            CupRoster.RosterFactory.createRoster(
                groups.secondaryCompetitors,
                CupType.IBU_CUP,
                context,
                biathleteIds,
            ),
            CupRoster.RosterFactory.createRoster(
                groups.tertiaryCompetitors,
                CupType.JUNIOR_WORLD_CUP,
                context,
                biathleteIds,
            ),
        ).forEach { roster ->
            if (roster != null) {
                sink.emit(roster)
            }
        }
    }
}
