/*
 * Keeps an athlete's results grouped by season and shows one season at a time. Selecting a season
 * copies that season's list into results and records its id in both selectedSeasonId and the
 * SeasonHolder.
 */
package com.belvolin.app.feature.athleteProfile.allResults

import af.Season

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import ig.SeasonHolder

import ze.UiState

import xe.Athlete
import xe.SeasonRepository

class AthleteAllResultsViewModel(
    private val seasonRepository: SeasonRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val state = MutableLiveData<UiState>()
    val title = MutableLiveData("")
    val seasonHolder = MutableLiveData(SeasonHolder<String, Season>())
    val selectedSeasonId = savedStateHandle.c()
    /**
     * Starts empty, so selectSeason changes nothing until this map is replaced with loaded
     * results.
     */
    var resultsBySeason= mapOf<String, List<Athlete.Result>>()
    val results = MutableLiveData<List<Athlete.Result>>(emptyList())

    fun selectSeason(seasonId: String) {
        // An id missing from the map leaves the selection, the holder and the visible results
        // unchanged.
        resultsBySeason[seasonId]?.let { results ->
            selectedSeasonId.value = seasonId
            seasonHolder.value!!.seasonId = seasonId
            this.results.value = results
        }
    }
}
