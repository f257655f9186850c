/*
 * Keeps the state of an athlete's live results screen: localized labels read once from resources,
 * follow flags, and the pieces (team, person, intermediates, skiing table, shooting rows) that
 * buildItems joins into the items list. init records the session and athlete id, reads the follow
 * state and starts a LoadDataContinuation on teamState. The lateinit pieces must be assigned
 * before buildItems runs, or it throws. isFollowing mirrors the follow preferences for the
 * athlete, while isLoading holds the follow state of the team's nation.
 */
package com.belvolin.app.feature.live.athlete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolin.app.R
import com.belvolin.app.data.live.LiveSessionIdentifier
import com.belvolin.app.feature.live.athlete.AthleteListAdapter.ViewType.VIEW_ALL
import app.di.BaseApplication
import app.live2.CompetitionState
import app.live2.LiveSessionRepository
import app.prefs.FollowPreferences
import app.state.WrappedError
import app.ui2.RestartableJob as JobHolder
import app.ui2.MessageFormatter
import androidx.lifecycle.viewModelScope
import elnolor.LoadDataContinuation

class ElnoLorViewModel(
    context: BaseApplication,
    val liveRepository: LiveSessionRepository,
    val sharedRepository: FollowPreferences,
) : ViewModel() {
    val athleteResult = MutableLiveData<WrappedError>()
    val items = MutableLiveData<List<AthleteItemViewModel>>(emptyList())

    val titleText: String = context.getString(R.string.app_live_athlete_results_title)
    val subtitleText: String = context.getString(R.string.app_live_athlete_results_subtitle)
    val labelText: String = context.getString(R.string.app_live_athlete_results_label)
    val rankLabel: String = context.getString(R.string.app_live_athlete_competition_rank)
    val diffLabel: String = context.getString(R.string.app_live_athlete_competition_diff)
    val labelPair: MessageFormatter = MessageFormatter(
        context.getString(R.string.app_live_start_list_competition_race_bib),
        context.getString(R.string.app_live_start_list_competition_race_name),
    )
    val teamLabel: String = context.getString(R.string.app_live_athlete_relays_team_label)

    /**
     * This stays null until init runs, and init uses it as its guard against running twice.
     */
    var sessionIdentifier: LiveSessionIdentifier? = null
    /**
     * It is set by init, and updateFollowing and toggleFollowing throw if they are called first.
     */
    lateinit var athleteIbuId: String
    val isFollowing = MutableLiveData<Boolean>(false)
    val isLoading = MutableLiveData<Boolean>(false)
    val bibLabel: String = context.getString(R.string.app_live_athlete_relays_bib_label)

    /**
     * When true, buildItems lists every intermediate instead of the first three plus a view-all
     * item.
     */
    var showAll: Boolean = false
    lateinit var person: ElnoLorPersonItemViewModel
    var team: TeamItemViewModel? = null
    lateinit var skiingResult: ElnoLorSkiingTableItemViewModel
    lateinit var shootingRows: ArrayList<AthleteItemViewModel>
    var session: CompetitionState? = null
    lateinit var intermediates: ArrayList<AthleteItemViewModel>

    val teamState = JobHolder()
    val shootingState = JobHolder()

    fun updateFollowing() {
        isFollowing.setValue(sharedRepository.isAthleteFollowed(athleteIbuId))
    }

    fun buildItems() {
        // The items go in this order: the team if present, the person, the intermediates, the
        // skiing table, the shooting heading, then the shooting rows.
        items.setValue(ArrayList<AthleteItemViewModel>().apply {
            team?.let { add(it) }
            add(person)
            var intermediateRows = intermediates
            // Long intermediate lists are cut to three entries followed by a "view all" item.
            if (!showAll && intermediates.size > 3) {
                // Copying into a new list leaves the intermediates field untouched when the
                // view-all item is appended. For example, five intermediates become three plus one
                // view-all item, and three or fewer pass through unchanged.
                intermediateRows = ArrayList(intermediates.take(3))
                intermediateRows.add(ViewAllItemViewModel(VIEW_ALL))
            }
            addAll(intermediateRows)
            add(skiingResult)
            val hasShootingResults = shootingRows.isNotEmpty()
            // The heading is always added and is told whether any shooting rows follow it.
            add(ElnoLorShootingHeadingItemViewModel(hasShootingResults))
            addAll(shootingRows)
        })
    }

    /**
     * Starts loading the athlete once per view model: the session (and the relay team, if any),
     * then the athlete's details every 10 s. A recreated fragment calling this again changes nothing.
     */
    fun init(identifier: LiveSessionIdentifier, ibuId: String, leg: Int) {
        if (sessionIdentifier != null) return
        sessionIdentifier = identifier
        athleteIbuId = ibuId
        updateFollowing()
        teamState.launch(viewModelScope, LoadDataContinuation(this, identifier, ibuId, leg))
    }

    /** Follows or unfollows the athlete, then refreshes isFollowing. */
    fun toggleFollowing() {
        sharedRepository.toggleAthlete(athleteIbuId)
        updateFollowing()
    }

    /** Follows or unfollows the relay team's nation; isLoading holds the team's follow state. */
    fun toggleTeamFollowing() {
        // Without a team this does nothing.
        val nation = team?.nationality ?: return
        // It flips the stored state, and null counts as not followed, so the first toggle follows
        // the nation.
        val followed = isLoading.value != true
        sharedRepository.updateFollowedCountries(mapOf(nation to followed))
        isLoading.value = followed
    }
}
