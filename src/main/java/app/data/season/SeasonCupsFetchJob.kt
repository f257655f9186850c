/*
 * Runs SeasonCupsFetchStep inside a coroutineScope so the season's cup list is emitted once before
 * run returns.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SeasonCupsFetchJob(
    private val collector: FlowCollector<List<CupItem>>,
    private val repository: SeasonRepository,
    private val seasonId: String,
) {
    suspend fun run() {
        return coroutineScope {
            SeasonCupsFetchStep(repository, seasonId, collector).execute()
        }
    }
}
