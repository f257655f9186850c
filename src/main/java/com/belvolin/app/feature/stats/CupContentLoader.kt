/*
 * Builds the stats standings by collecting each cup's result flow in list order, adding one
 * section per emission and refreshing the view model after each. A failure clears pendingCups and
 * is reported to errorState; at the end the cups are stored and pendingCups cleared.
 */
package com.belvolin.app.feature.stats

import app.data.season.CupItem
import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch

class CupContentLoader(private val cups: List<CupItem>, private val viewModel: StatsViewModel) {

    /**
     * Loads and builds the [StatsViewModel.standings] list.
     */
    suspend fun load() {
        val standings = mutableListOf<StatsViewModel.StandingsSection>()

        cups.forEach {
            // collect suspends until this flow completes, so the next cup is only fetched after
            // this one finishes.
            viewModel.seasonRepository.fetchCupResults(cupId = it.cupId)
                    .catch { throwable ->
                        viewModel.pendingCups.set(null)
                        ErrorReporter.report(throwable, liveData = viewModel.errorState)
                    }
                    .collect { data ->
                        standings += StatsViewModel.StandingsSection(
                                id = it.cupId,
                                category = it.ageCategory,
                                standings = data.results,
                                description = it.description,
                                races = data.raceCount,
                                totalRaces = data.totalRaces
                        )

                        // The same list object is assigned on every emission.
                        viewModel.standings = standings

                        viewModel.refreshContent()
                    }
        }

        viewModel.cups = this.cups
        viewModel.pendingCups.set(null)
    }
}
