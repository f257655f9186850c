/*
 * Fetches one response for the given context, pairs each entry of its season list by index with
 * the same position in three stat lists, and emits the resulting seasons to the sink once, as a
 * single list.
 */
package app.data.season

import kotlin.math.max
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SeasonRepository.getAthleteSeasons(
    context: String,
    sink: FlowCollector<List<AthleteProfile.Season>>,
) {
    coroutineScope {
        val seasonsResponse = fetchEvent(this, context)
        // The lists line up by index only, so a stat list shorter than statSeasons, or an entry
        // that does not parse, gives -1 for that field instead of failing.
        val seasons = seasonsResponse.statSeasons.mapIndexed { index, statSeason ->
            val compactSeason = SeasonFormat.toCompactSeason(statSeason)
            val longSeason = SeasonFormat.toLongSeason(statSeason)
            val sprintRank = seasonsResponse.statSkiKMB.getOrNull(index)
                ?.toFloatOrNull()
                ?.let { rankScore ->
                    // Scales 20 down to 0 onto 0 up to 100; values above 20 count as 0.
                    val normalized = (max(0f, 20f - rankScore) * 100f / 20f).toInt()
                    // A score of 5 gives (20 - 5) * 100 / 20 = 75, a score of 0 gives 100, and
                    // 12.5 gives 37 after truncation.
                    normalized
                }
                ?: -1
            // Reads the same statSkiKMB entry as sprintRank but keeps it as a raw float.
            val pursuitRank = seasonsResponse.statSkiKMB.getOrNull(index)?.toFloatOrNull() ?: -1f
            // A value such as "85%" becomes 85, the suffix is optional, and "85.5%" does not
            // parse, so it gives -1.
            val individualRank = seasonsResponse.statShootingStanding.getOrNull(index)
                ?.removeSuffix("%")
                ?.toIntOrNull()
                ?: -1
            val relayRank = seasonsResponse.statShootingProne.getOrNull(index)
                ?.removeSuffix("%")
                ?.toIntOrNull()
                ?: -1
            AthleteProfile.Season(
                compactSeason,
                longSeason,
                sprintRank,
                pursuitRank,
                individualRank,
                relayRank,
            )
        }
        // If fetchEvent throws, this line is never reached and nothing is emitted.
        sink.emit(seasons)
    }
}
