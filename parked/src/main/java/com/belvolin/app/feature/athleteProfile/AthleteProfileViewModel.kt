/*
 * Holds the observable state behind an athlete profile screen: LiveData for the athlete, the
 * season list, events, a loading flag and a UI state, plus three loaders that all run in this
 * ViewModel's coroutine scope and read from the same season repository. Favorite toggling goes
 * through the shared repository, and content selection is sent to analytics as a select_content
 * event.
 */
package com.belvolin.app.feature.athleteProfile

import af.Event
import af.SeasonEntry

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cf.ContentLoader
import cf.ResultsRequest
import cf.StatisticsLoader

import com.google.android.gms.internal.measurement.r1_2
import com.belvolin.app.data.shared.SharedRepository

import ne.AppAnalytics
import ne.ContentType

import qe.ContentfulRepository

import xe.Athlete
import xe.SeasonRepository

import ze.UiState

class AthleteProfileViewModel(
    context: Context,
    private val seasonRepository: SeasonRepository,
    private val contentfulRepository: ContentfulRepository,
    private val sharedRepository: SharedRepository,
    savedStateHandle: SavedStateHandle,
    private val appAnalytics: AppAnalytics
) : ViewModel() {

    val athlete = MutableLiveData<Athlete>()

    /**
     * Only the results loader gets the SavedStateHandle, and all three loaders are bound to
     * viewModelScope, so their work is cancelled when this ViewModel is cleared.
     */
    val resultsLoader = ResultsRequest(viewModelScope, seasonRepository, savedStateHandle)
    val statisticsLoader = StatisticsLoader(viewModelScope, seasonRepository)
    val contentLoader = ContentLoader(context, viewModelScope, seasonRepository, contentfulRepository)

    val loading = MutableLiveData(false)

    val seasonList = MutableLiveData<List<SeasonEntry>>(emptyList())
    val events = MutableLiveData<List<Event>>(emptyList())

    val state = MutableLiveData<UiState>()

    /**
     * Toggles the favorite through the shared repository and posts the Boolean it returns to
     * loading.
     */
    fun updateFavorite(ibuId: String) {
        val isFavorite = sharedRepository.toggleFavorite(ibuId)
        loading.value = isFavorite
    }

    fun logSelectContent(athlete: Athlete) {
        val contentType = ContentType.ATHLETE
        // For first name "Anna" and last name "Berg" this gives "Anna Berg", and the single space
        // stays even if one part is empty.
        val name = "${athlete.firstName} ${athlete.lastName}"
        val itemId = athlete.id
        val bundle = Bundle()
        // The bundle carries the content type, the athlete id and the full name under the
        // content_type, item_id and item_name keys.
        bundle.putString("content_type", contentType.value)
        bundle.putString("item_id", itemId)
        bundle.putString("item_name", name)
        val measurement = appAnalytics.firebaseAnalytics.a
        measurement.b(r1_2(measurement, null, "select_content", bundle, false))
    }
}
