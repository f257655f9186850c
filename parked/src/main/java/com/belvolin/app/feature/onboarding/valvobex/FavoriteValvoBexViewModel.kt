/*
 * Builds the onboarding list of athletes grouped by season, loaded once when the view model is
 * created. One coroutine first collects each stored season's athletes in turn, then the season
 * list, and every emission rebuilds the whole list from two local accumulators and posts it to
 * athletes. Load errors go to uiState through reportError. nonEmptyFavorites reports whether any
 * favourite athletes are stored.
 */
package com.belvolin.app.feature.onboarding.valvobex

import af.reportError
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.belvolin.app.data.shared.SharedRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ni.w_2
import xe.AthleteSeasonEntry
import xe.SeasonRepository
import xe.SeasonResults
import ze.UiState

internal class FavoriteValvoBexViewModel(
    private val sharedRepository: SharedRepository,
    private val seasonRepository: SeasonRepository,
) : ViewModel() {

    private val mutableAthletes = MutableLiveData<List<AthleteItem>>()
    val athletes: LiveData<List<AthleteItem>> = mutableAthletes

    val nonEmptyFavorites = sharedRepository.favoriteAthletes()
        .map { it.isNotEmpty() }

    private val resultChannel = Channel<Unit>(Channel.BUFFERED)
    val resultFlow = resultChannel.receiveAsFlow()

    val uiState = MutableLiveData<UiState>()

    init {
        viewModelScope.launch {
            // Both accumulators exist only inside this coroutine, and collect suspends until its
            // flow completes, so every season's athletes load before loadSeasons starts and lists
            // built earlier have no season entries.
            val seasonAthletes: MutableMap<String, List<SeasonResults.Result>> = mutableMapOf()
            val seasons: MutableList<AthleteSeasonEntry> = mutableListOf()
            // Load the athletes of every stored season, one after another
            w_2.F(sharedRepository.seasonIds()).forEach { seasonId ->
                seasonRepository.loadSeasonAthletes(seasonId)
                    .map { seasonId to it }
                    .catch { uiState.reportError(it) }
                    .collect { (id, athletes) ->
                        if (athletes.isNotEmpty()) {
                            // Empty results are skipped, so such a season gets no group;
                            // mutableMapOf keeps insertion order, so groups follow the order
                            // seasons first returned athletes.
                            seasonAthletes[id] = athletes
                            mutableAthletes.value = buildAthleteItems(seasons, seasonAthletes)
                        }
                    }
            }
            seasonRepository.loadSeasons()
                .catch { uiState.reportError(it) }
                .collect { list ->
                    seasons.addAll(list)
                    mutableAthletes.value = buildAthleteItems(seasons, seasonAthletes)
                }
        }
    }

    private fun buildAthleteItems(
        seasons: List<AthleteSeasonEntry>,
        seasonAthletes: Map<String, List<SeasonResults.Result>>
    ): List<AthleteItem> {
        // FavoriteHeader and SectionHeader go after all season groups, at the very end of the
        // list.
        val groups = seasonAthletes.entries
            .map { AthleteGroup(it.key, it.value) }
            .plus(listOf(FavoriteHeader, SectionHeader))
        return w_2.C(AthleteListItems(seasons), listOf(SectionHeader)) + groups
    }
}
