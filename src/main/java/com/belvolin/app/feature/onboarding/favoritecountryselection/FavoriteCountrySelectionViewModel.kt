/*
 * Builds the onboarding country list from the repository's nationality codes, tracks which
 * countries the user toggles, and turns button taps into one-shot navigation actions. The init
 * block collects the codes, marks those already followed and publishes rows through countries.
 * Toggles feed selections and buttonEnabled, continue saves selections before sending CONTINUE,
 * and the fragment collects actionFlow to navigate.
 */
package com.belvolin.app.feature.onboarding.favoritecountryselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.state.WrappedError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import onboardingui.CountryEntry
import onboardingui.CountryGroup
import onboardingui.CountryItem
import onboardingui.DescriptionItem
import onboardingui.SectionHeaderItem
import onboardingui.TitleItem
import app.data.season.SeasonRepository
import app.prefs.FollowPreferences
import app.util.postError
import app.country.IocCountryResolver

@HiltViewModel
class FavoriteCountrySelectionViewModel @Inject constructor(
    private val sharedRepository: FollowPreferences,
    private val seasonRepository: SeasonRepository,
    val worldDataProvider: IocCountryResolver,
) :
    ViewModel() {
    /**
     * Starts empty so observers get a list before the repository emits.
     */
    private val countriesState = MutableLiveData<List<CountryGroup>>(emptyList())
    val countries: LiveData<List<CountryGroup>> = countriesState

    val buttonEnabled = MutableLiveData(true)

    /**
     * Conflated, so if a second action is sent before the first is received, only the latest is
     * kept; receiveAsFlow hands each action to a single collector once.
     */
    val actions = Channel<SelectionAction>(Channel.CONFLATED)
    val actionFlow = actions.receiveAsFlow()

    /**
     * Holds only countries toggled on this screen, each mapped to its new followed state;
     * untouched countries are absent.
     */
    val selections: MutableMap<String, Boolean> = mutableMapOf()

    val errorState = MutableLiveData<WrappedError>()

    init {
        viewModelScope.launch {
            // An upstream failure is posted to errorState and ends collection, so the list keeps
            // its last value.
            seasonRepository.nationalitiesFlow().catch {
                postError(it, liveData = errorState)
            }.collect { countryCodes ->
                // Fixed top items, followed by the countries sorted by name in rows
                val items = mutableListOf<CountryGroup>(TitleItem, DescriptionItem, SectionHeaderItem)
                val followedCountries = sharedRepository.getFollowedCountries()
                // With five codes sorted by English name, chunked(2) gives rows of 2, 2 and 1 with
                // indices 0, 1 and 2.
                countryCodes.map { code ->
                    val followed = followedCountries.contains(code)
                    CountryItem(
                        enName = worldDataProvider.getCountryName(code),
                        nativeName = worldDataProvider.getNativeName(code),
                        isoCode = code,
                        selected = followed
                    )
                }.sortedBy { it.enName }
                    .chunked(2)
                    .forEachIndexed { index, row ->
                        items.add(CountryEntry(index, row))
                    }
                // Each emission replaces the whole list, rebuilt from the current followed
                // countries.
                countriesState.value = items
            }
        }
    }

    fun onChangeSelectCountry(country: CountryItem) {
        // The first tap flips the country's initial selected state, and later taps flip the stored
        // value; a followed country tapped once is stored as false.
        selections.put(country.isoCode, !(selections[country.isoCode] ?: country.selected)!!)
        // True only if some toggled entry is now true, so un-following the only tapped country
        // hides the buttons.
        buttonEnabled.value = selections.any { it.value }
    }

    fun onContinueButtonClicked() {
        viewModelScope.launch {
            // Only the toggled map is saved, and CONTINUE is sent after the save returns.
            sharedRepository.updateFollowedCountries(selections)
            actions.send(SelectionAction.CONTINUE)
        }
    }

    fun onSkipButtonClicked() {
        viewModelScope.launch {
            actions.send(SelectionAction.SKIP)
        }
    }

    enum class SelectionAction {
        CONTINUE,
        SKIP
    }
}
