/*
 * Requests cup results for the season in the repository's language and emits them once, wrapped in
 * CupResultInfo with the repository's worldDataProvider.
 */
package app.data.season

import kotlinx.coroutines.flow.FlowCollector

internal class SeasonCupResultsFetchStep(
    private val repository: SeasonRepository,
    private val seasonId: String,
    private val collector: FlowCollector<CupResultInfo>,
) {
    suspend fun execute() {
        collector.emit(
            CupResultInfo(
                dto = repository.getService().getCupResults(
                    seasonId, repository.getLanguage()
                ),
                worldDataProvider = repository.worldDataProvider
            )
        )
    }
}
