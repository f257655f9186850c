/*
 * Polls the ranking service for one ranking type of a competition and emits each response wrapped
 * in a RankingResult, every 10000 ms, until the surrounding scope is cancelled.
 */
package app.live2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class WatchRankingCoroutine(
    private val repository: LiveSessionRepository,
    private val state: CompetitionState,
    private val rankingType: String
) {
    suspend fun run(collector: FlowCollector<RankingResult>) {
        coroutineScope {
            WatchRankingPollCoroutine(repository, state, rankingType, collector).run(this)
        }
    }

    class WatchRankingPollCoroutine(
        private val repository: LiveSessionRepository,
        private val state: CompetitionState,
        private val rankingType: String,
        private val collector: FlowCollector<RankingResult>
    ) {
        suspend fun run(scope: CoroutineScope) {
            // The first request runs immediately. An exception from getRanking ends the loop, and
            // cancellation is also noticed while suspended in emit or delay.
            while (scope.isActive) {
                val result = repository.service.getRanking(state.competitionCode, state.rsc, rankingType)
                collector.emit(RankingResult(result))
                delay(10000)
            }
        }
    }
}
