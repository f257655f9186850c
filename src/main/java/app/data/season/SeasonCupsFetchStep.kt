/*
 * Loads a season's cups and emits them as one list of CupItem.
 */
package app.data.season

import kotlinx.coroutines.flow.FlowCollector

internal class SeasonCupsFetchStep(
    private val repository: SeasonRepository,
    private val seasonId: String,
    private val collector: FlowCollector<List<CupItem>>,
) {
    /**
     * Language and service are taken when the step is built, not when execute runs.
     */
    private val language = repository.getLanguage()
    private val serviceAccessor = repository.getService()

    suspend fun execute() {
        collector.emit(
            serviceAccessor.getCups(seasonId, language).map { CupItem(dto = it) })
    }
}
