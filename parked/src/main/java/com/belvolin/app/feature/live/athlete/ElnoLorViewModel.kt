package com.belvolin.app.feature.live.athlete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolin.app.R
import com.belvolin.app.data.live.LiveSessionIdentifier
import com.belvolin.app.feature.live.athlete.ElnoLorAdapter.ViewType.VIEW_ALL
import app.di.BaseApplication
import app.live2.CompetitionState
import app.live2.LiveSessionRepository
import app.prefs.FollowPreferences
import app.state.WrappedError
import app.ui2.JobHolder
import app.ui2.MessageFormatter

internal class ElnoLorViewModel(
    context: BaseApplication,
    private val liveRepository: LiveSessionRepository,
    private val sharedRepository: FollowPreferences,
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

    var sessionIdentifier: LiveSessionIdentifier? = null
    lateinit var athleteIbuId: String
    val isFollowing = MutableLiveData<Boolean>(false)
    val isLoading = MutableLiveData<Boolean>(false)
    val bibLabel: String = context.getString(R.string.app_live_athlete_relays_bib_label)

    private var showAll: Boolean = false
    lateinit var person: PersonItemViewModel
    var team: TeamItemViewModel? = null
    lateinit var skiingResult: ElnoLorSkiingTableItemViewModel
    private lateinit var shootingRows: ArrayList<AthleteItemViewModel>
    var session: CompetitionState? = null
    private lateinit var intermediates: ArrayList<AthleteItemViewModel>

    private val teamState = JobHolder()
    private val shootingState = JobHolder()

    /**
     * athleteIbuId must be assigned first, or this throws UninitializedPropertyAccessException.
     */
    fun updateFollowing() {
        isFollowing.j(sharedRepository.isFollowed(athleteIbuId))
    }

    /**
     * Order is the team (if any), the person, the intermediates, the skiing table, the shooting
     * heading, then the shooting rows. person, intermediates, skiingResult and shootingRows must
     * all be assigned first.
     */
    fun buildItems() {
        items.j(ArrayList<AthleteItemViewModel>().apply {
            team?.let { add(it) }
            add(person)
            var intermediateRows = intermediates
            // Long intermediate lists are cut to three entries followed by a "view all" item.
            if (!showAll && intermediates.size > 3) {
                // This is a new list, so adding the view-all item leaves intermediates untouched.
                // For example, five intermediates become three rows plus one view-all item.
                intermediateRows = ArrayList(intermediates.take(3))
                intermediateRows.add(ViewAllItemViewModel(VIEW_ALL))
            }
            addAll(intermediateRows)
            add(skiingResult)
            val hasShootingResults = shootingRows.isNotEmpty()
            // The heading is always added, even when there are no shooting rows. The flag tells it
            // which case applies.
            add(ShootingHeadingItemViewModel(hasShootingResults))
            addAll(shootingRows)
        })
    }
}
