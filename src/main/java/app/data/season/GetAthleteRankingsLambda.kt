/*
 * Fetches the event record for the given season from the repository and flattens its World Cup,
 * IBU Cup and Junior World Cup entries into one list, each tagged with its cup by wrapWithCup. It
 * then sorts that list by season, newest first, and emits it once to the collector. The outer
 * operator only opens a coroutine scope and hands that scope and the collector to the inner class,
 * which does the work.
 */
package app.data.season

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GetAthleteRankingsLambda(
    private val repository: SeasonRepository,
    private val season: String,
) {
    suspend operator fun FlowCollector<List<SeasonEntry>>.invoke(
    ) = coroutineScope {
        GetAthleteRankingsInnerLambda(repository, season).invoke(this, this@invoke)
    }

    class GetAthleteRankingsInnerLambda(
        private val repository: SeasonRepository,
        private val season: String
    ) {
        suspend operator fun invoke(scope: CoroutineScope, flowCollector: FlowCollector<List<SeasonEntry>>) {
            val currentSeason = repository.fetchEvent(scope, season)
            val rankings = mutableListOf<SeasonEntry>().apply {
                addAll(elements = this@GetAthleteRankingsInnerLambda.repository.wrapWithCup(currentSeason.wc, CupType.WORLD_CUP))
                addAll(elements = this@GetAthleteRankingsInnerLambda.repository.wrapWithCup(currentSeason.ic, CupType.IBU_CUP))
                addAll(elements = this@GetAthleteRankingsInnerLambda.repository.wrapWithCup(currentSeason.jc, CupType.JUNIOR_WORLD_CUP))
            }
            if(rankings.size > 1) rankings.sortWith(comparator = RankingComparator())
            flowCollector.emit(value = rankings)
        }

        // Orders entries by season in descending order
        private inner class RankingComparator : Comparator<SeasonEntry> {
            /**
             * The arguments are swapped to reverse the order, and compareValues ranks null lowest,
             * so a null entry or null seasonShort sorts to the end.
             */
            override fun compare(o1: SeasonEntry?, o2: SeasonEntry?): Int = compareValues(o2?.seasonShort, o1?.seasonShort)
        }
    }
}
