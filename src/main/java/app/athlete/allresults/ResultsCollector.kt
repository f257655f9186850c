/*
 * Receives the athlete's full result list, groups it by season in order of first appearance and
 * builds the season dropdown, selecting either the first season or the one saved in the view
 * model.
 */
package app.athlete.allresults

import app.athlete.SeasonItem
import app.data.season.AthleteProfile
import app.data.season.SeasonFormat
import app.ui2.DropDownModel
import kotlinx.coroutines.flow.FlowCollector

class ResultsCollector(private val viewModel: AthleteAllResultsViewModel) : FlowCollector<List<AthleteProfile.RecentResult>> {
    override suspend fun emit(value: List<AthleteProfile.RecentResult>) {
        viewModel.resultsBySeason = value.groupBy { it.season }
        val seasonItems = viewModel.resultsBySeason
            .map { it.value.first().season
                .let { season -> SeasonItem(season, SeasonFormat.toLongSeason(season)) } }
        // With no saved season the first group is preselected but results are not filled;
        // otherwise selectSeason also publishes that season's results.
        viewModel.seasonGroups.value = if(viewModel.seasonId.value.isNullOrBlank()){
            DropDownModel(seasonItems.firstOrNull()?.seasonId, seasonItems)
        }else {
            viewModel.selectSeason(viewModel.seasonId.value!!)
            DropDownModel(selectedKey = viewModel.seasonId.value, seasonItems)
        }
    }
}
