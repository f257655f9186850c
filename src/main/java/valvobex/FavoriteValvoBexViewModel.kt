package valvobex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.util.ErrorReporter
import app.data.season.AthleteSummary
import app.data.season.CupRoster
import app.data.season.SeasonRepository
import app.prefs.FollowPreferences as SharedRepository
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexHeader
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexItem
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexSection
import com.belvolin.app.feature.onboarding.valvobex.ValvoBexTopAthletes
import app.state.WrappedError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model for the favorite athlete selection flow
 */
class FavoriteValvoBexViewModel(private val sharedRepository: SharedRepository, private val seasonRepository: SeasonRepository) : ViewModel() {

    // Sections shown in the selection list
    private val mutableAthleteSections = MutableLiveData<List<ValvoBexItem>>()
    val athleteSections: LiveData<List<ValvoBexItem>> = mutableAthleteSections

    val favoriteCountries = sharedRepository.followedAthletesLive.map{it}

    // Channel for one-time events
    private val continueEvents = Channel<Unit>(Channel.BUFFERED)
    /**
     * Each event reaches only one collector, and the buffer lets send return without waiting for
     * one.
     */
    val continueEventFlow = continueEvents.receiveAsFlow()

    // Error state
    val errorState = MutableLiveData<WrappedError>()

    /**
     * Order: top-athletes header, the top-athletes item, country header, then one section per
     * country in insertion order. Two countries give 5 items.
     */
    private fun buildSectionList(
        topAthletes: MutableList<AthleteSummary>,
        countriesAndMembers: Map<String, List<CupRoster.CupMember>>,
    ): List<ValvoBexItem> =
        listOf<ValvoBexItem>(ValvoBexHeader.TopAthletesHeader, ValvoBexTopAthletes(topAthletes), ValvoBexHeader.CountryHeader) +
                countriesAndMembers.map { (code, members) ->
                    ValvoBexSection(code, members)
                }

    /**
     * Countries load one after another, and top athletes load only after every team-member flow
     * has completed.
     */
    init {
        viewModelScope.launch {
            // Temp storage for top athletes
            val topAthletes = mutableListOf<AthleteSummary>()

            // Team members per country, filled in as each team member call returns
            val membersByCountry = mutableMapOf<String, List<CupRoster.CupMember>>()

            // Our favorite countries... fetch athletes for each!
            sharedRepository.getFollowedCountries().toList().forEach { countryCode ->
                seasonRepository.getTeamMembers(countryCode)
                    .map {
                        // Pair each result with its country so collect knows which map key to set.
                        countryCode to it
                    }
                    .catch { ErrorReporter.report(it, liveData = errorState) }
                    .collect { (code, members) ->
                        if (members.isNotEmpty()) {
                            // Empty lists are skipped, so such countries get no section. A later
                            // list for the same code replaces its entry in place.
                            membersByCountry[code] = members
                            // Build the section list, filtering out any countries with no athletes
                            mutableAthleteSections.value = buildSectionList(topAthletes, membersByCountry)
                        }
                    }

            }

            // Show top athletes as well
            seasonRepository.getTopAthletes()
                .catch {
                    ErrorReporter.report(it, liveData = errorState)
                }.collect {
                    // Assign top athletes as a big blob
                    topAthletes.addAll(it)

                    // Update the top athletes
                    mutableAthleteSections.value = buildSectionList(topAthletes, membersByCountry)
                }
        }
    }

    /**
     * Continue and skip send the same event, so collectors cannot tell them apart.
     */
    fun onContinueButtonClicked() {
        viewModelScope.launch {
            continueEvents.send(Unit)
        }
    }

    fun onSkipButtonClicked() {
        viewModelScope.launch {
            continueEvents.send(Unit)
        }
    }
}
