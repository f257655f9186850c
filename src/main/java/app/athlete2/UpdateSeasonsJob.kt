/*
 * Loads an athlete's seasons and sets up the stats dropdown and its first selection. Each emitted
 * list replaces seasonList and is reduced to dropdown items. A season is then chosen: the saved id
 * if present, else the first season with results, else the repository's current season id.
 * setSelectedSeason runs before the new model is assigned, so stats loading starts as the dropdown
 * appears.
 */
package app.athlete2

import app.athlete.SeasonItem
import app.data.season.AthleteProfile
import app.data.season.CurrentSeasonIdFetch
import app.ui2.DropDownModel
import app.util.ErrorReporter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class UpdateSeasonsJob(
    private val viewModel: AthleteProfileStatsViewModel,
    private val ibuId: String
) {
    suspend fun execute() {
        viewModel.seasonRepository.getAthleteSeasons(ibuId)
            .catch { ex -> ErrorReporter.report(ex, null, 2, viewModel.events) }
            .collect(object : FlowCollector<List<AthleteProfile.Season>> {

                override suspend fun emit(value: List<AthleteProfile.Season>) {
                    viewModel.seasonList = value

                    // seasons without results are left out,
                    // the first season is always included even if there are no results yet
                    val allSeasons = viewModel.seasonList.filterIndexed{ index, elem ->  index == 0 || elem.hasResults()}
                        .map{ SeasonItem(it.seasonId, it.seasonLong) }

                    // In the same example this gives B.
                    val statsSeasonId = viewModel.seasonList.firstOrNull{ it.hasResults() }?.seasonId

                    // else use current season
                    val seasonId = statsSeasonId ?: viewModel.seasonRepository.getCurrentSeasonId()

                    val savedSeasonId = viewModel.savedSeasonId.value

                    // A saved id wins, so a restored screen keeps the previous pick, and a blank
                    // id counts as absent.
                    viewModel.selection.value = if (!savedSeasonId.isNullOrBlank()) {
                        viewModel.setSelectedSeason(savedSeasonId)
                        DropDownModel(savedSeasonId, allSeasons)
                    } else {
                        viewModel.setSelectedSeason(seasonId)
                        DropDownModel(seasonId, allSeasons)
                    }
                }
            })
    }
}
