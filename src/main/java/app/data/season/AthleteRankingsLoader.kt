/*
 * Builds the current season's ranking entries across three cups and emits them once. It looks up
 * the current season id, fetches events for the configured seasonId, keeps only entries from that
 * current season, tags each group with its cup type and sorts the combined list.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pipeline to fetch athlete ranking in WC, IBU and JWC cup.
 */
class AthleteRankingsLoader(private val repository: SeasonRepository, private val seasonId: String) {


    suspend operator fun invoke(collector: FlowCollector<List<SeasonEntry>>) = coroutineScope {
        val currentSeasonId = coroutineScope { getCurrentSeasonId(repository) }
        val now = repository.fetchEvent(this, seasonId)
        val data = ArrayList<SeasonEntry>()
        data.addAll(repository.wrapWithCup(now.wc.filter { it.SeasonId == currentSeasonId }, CupType.WORLD_CUP))
        data.addAll(repository.wrapWithCup(now.ic.filter { it.SeasonId == currentSeasonId }, CupType.IBU_CUP))
        data.addAll(repository.wrapWithCup(now.jc.filter { it.SeasonId == currentSeasonId }, CupType.JUNIOR_WORLD_CUP))
        if (data.size > 1) {
            data.sortWith(RankingComparator())
        }
        collector.emit(data)
    }

    // Sorts in descending order
    private class RankingComparator : Comparator<SeasonEntry> {
        /**
         * Passing b before a reverses the order, so higher seasonShort values come first;
         * compareValues ranks null lowest, so nulls go last.
         */
        override fun compare(a: SeasonEntry, b: SeasonEntry): Int {
            return compareValues(
                b.seasonShort,
                a.seasonShort
            )
        }
    }
}
