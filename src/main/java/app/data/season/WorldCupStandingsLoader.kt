package app.data.season

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the World Cup standings ("TS" cups of level 1) of the current results season.
 */
class WorldCupStandingsLoader(private val repository: SeasonRepository) {

    suspend operator fun invoke(collector: FlowCollector<List<SearchStanding>>) = coroutineScope {
        val ibuApi = repository.getService()
        // Falls back to the current season id when no results season id is available
        val currentSeasonId = coroutineScope { reloadSeasonIdIfCacheEmpty(repository) }
            ?: coroutineScope { getCurrentSeasonId(repository) }
        val lang = repository.allSeasonsLabel
        val now = ibuApi.getCups(currentSeasonId, lang)
        // Emits once, only after every cup's results have loaded; the list is empty when no cup
        // matches.
        collector.emit(
            now
                .map { CupItem(it) }
                .filter { it.disciplineId == "TS" && it.cupLevel == 1 }
                .map {
                    // Each matching cup triggers its own results request, one after another, so
                    // load time grows with the number of level-1 "TS" cups.
                    val lastCup = repository.getService().getCupResults(it.cupId, repository.allSeasonsLabel)
                    SearchStanding(CupResultInfo(lastCup, repository.worldDataProvider), it.ageCategory?.category)
                }
        )
    }
}
