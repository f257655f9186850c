/*
 * Keeps the followed-athletes list in a private LiveData. Init seeds it with the favorites item
 * alone, so the list starts with exactly one entry instead of being empty.
 */
package com.belvolin.app.feature.more.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import athlete.AthleteRepository
import state.UiState

class FollowedAthletesViewModel(
    private val athleteRepository: AthleteRepository
) : ViewModel() {
    private val items = MutableLiveData<List<AthleteItem>>(emptyList())
    private var athletes: List<AthleteListItem> = emptyList()
    private val favoritesItem = FavoriteAthletesItem()
    private val headerItem = AthleteHeaderItem()
    private val sectionItem = AthleteSectionItem()

    private val errorMessage = MutableLiveData<UiState>()

    init {
        items.value = arrayListOf<AthleteItem>(
            favoritesItem
        )
    }
}
