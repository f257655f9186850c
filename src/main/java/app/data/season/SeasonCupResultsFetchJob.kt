/*
 * Emits a season's cup results by running SeasonCupResultsFetchStep inside a coroutineScope; run
 * returns after the single emission or rethrows the fetch failure.
 */
package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SeasonCupResultsFetchJob(
    private val collector: FlowCollector<CupResultInfo>,
    private val repository: SeasonRepository,
    private val seasonId: String,
) {
    suspend fun run() {
        return coroutineScope {
            SeasonCupResultsFetchStep(
                repository = repository,
                collector = collector,
                seasonId = seasonId
            ).execute()
        }
    }
}
