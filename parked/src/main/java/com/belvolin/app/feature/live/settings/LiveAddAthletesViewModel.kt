/*
 * Holds observable state for adding athletes: a UiState, the athlete option list, which starts
 * empty, and a mutable map of chosen options keyed by string.
 */
package com.belvolin.app.feature.live.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolin.app.data.shared.SharedRepository
import live.LiveRepository
import settingsrows.AthleteOption
import ui.UiState

class LiveAddAthletesViewModel(
    private val liveRepository: LiveRepository,
    private val sharedRepository: SharedRepository,
) : ViewModel() {

    val uiState = MutableLiveData<UiState>()

    val athletes = MutableLiveData<List<AthleteOption>>(emptyList())

    val selectedAthletes = mutableMapOf<String, AthleteOption>()

}
