/*
 * Backs the athlete profile screen with LiveData for the profile, a follow flag, team rosters and
 * news. loadAthlete runs on viewModelScope and collects the repository flows one after another, so
 * each step starts only after the previous flow has finished. Failures in any flow are reported
 * through ErrorReporter into errorLiveData. init merges errorLiveData with the events of the three
 * helper view models into eventsLiveData, using FunctionObserver and ResultForwarder kind 0.
 * followAthlete and toggleFollow write the follow state synchronously, outside that coroutine.
 */
package app.athlete

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.athlete2.AthleteProfileOverviewViewModel
import app.athlete2.AthleteProfileStatsViewModel
import app.athlete2.SeasonViewModel
import app.contentful.AnnouncementRepository
import app.core.AnalyticsTracker
import app.core.EntityType
import app.news.NewsArticle
import app.di.BaseApplication
import app.data.season.AthleteProfile
import app.data.season.CupRoster
import app.data.season.SeasonRepository
import app.prefs.FollowPreferences
import app.state.WrappedError
import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AthleteProfileViewModel(context:BaseApplication, val seasonRepository: SeasonRepository, val contentfulRepository: AnnouncementRepository, val sharedRepository: FollowPreferences, savedStateHandle: SavedStateHandle, val appAnalytics:AnalyticsTracker) : ViewModel() {

    var showAll: Boolean = false
    val athleteLiveData: MutableLiveData<AthleteProfile> = MutableLiveData()

    val statsViewModel = AthleteProfileStatsViewModel(viewModelScope, seasonRepository,savedStateHandle)
    val seasonViewModel = SeasonViewModel(viewModelScope, seasonRepository)
    val eventsSource = AthleteProfileOverviewViewModel(context, viewModelScope,seasonRepository,contentfulRepository)

    /**
     * Holds the follow state, not a loading flag: it is set from isAthleteFollowed in loadAthlete
     * and from the result of toggleAthlete.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val teamsLiveData: MutableLiveData<List<TeamSummary>> = MutableLiveData(listOf())
    val profilesLiveData: MutableLiveData<List<NewsItem>> = MutableLiveData(listOf())
    /**
     * As a MediatorLiveData it observes its sources only while it has an active observer, and
     * whichever source emits last sets its value.
     */
    val eventsLiveData = MediatorLiveData<WrappedError>()
    val errorLiveData: MutableLiveData<WrappedError> = MutableLiveData()


    init {
        // every error source is forwarded into eventsLiveData
        eventsLiveData.addSource(errorLiveData, FunctionObserver(ResultForwarder(0, eventsLiveData)))

        eventsLiveData.addSource(statsViewModel.events, FunctionObserver(ResultForwarder(0, eventsLiveData)))

        eventsLiveData.addSource(seasonViewModel.events, FunctionObserver(ResultForwarder(0, eventsLiveData)))

        eventsLiveData.addSource(eventsSource.profile, FunctionObserver(ResultForwarder(0, eventsLiveData)))

    }

     /**
      * Logs select_content with the athlete entity type, the ibuId and a name built as first name,
      * a space, then last name.
      */
     fun logAthleteSelected(athlete: AthleteProfile) {
         val contentType = EntityType.ATHLETE
         val itemId = athlete.ibuId
         val name = "${athlete.firstName} ${athlete.lastName}"
         val bundle = Bundle()
         bundle.putString("content_type", contentType.value)
         bundle.putString("item_id", itemId)
         bundle.putString("item_name", name)
         appAnalytics.firebase.logEvent("select_content",bundle)
     }

    fun followAthlete(athlete: AthleteProfile) = toggleFollow(athlete.ibuId)

    fun toggleFollow(ibuId: String) {
        // The value toggleAthlete returns becomes the new follow state that observers see.
        loadingLiveData.value = sharedRepository.toggleAthlete(ibuId)
    }

    fun loadAthlete(ibuId: String, refresh: Boolean = false) {

        viewModelScope.launch {
            val isFollowed = sharedRepository.isAthleteFollowed(ibuId)
            loadingLiveData.value = isFollowed

            // If this flow emits several profiles, athleteLiveData ends on the last one. If it
            // fails, catch reports the error and ends the flow, so any earlier profile stays in
            // place and the later steps run on that one.
            seasonRepository.getAthlete(ibuId)
                    .catch {
                        ErrorReporter.report(it, null, 2, errorLiveData)
                    }.collect { profile ->
                        athleteLiveData.value = profile
                    }

            // on refresh only the analytics event is logged
            if (refresh) {
                athleteLiveData.value?.let { logAthleteSelected(it) }
                // Returning here leaves teams and news at their previous values.
                return@launch
            }

            // Skipped when no profile was ever loaded. The news step below still runs because it
            // uses ibuId rather than the profile.
            athleteLiveData.value?.let { current ->
                val teams = ArrayList<CupRoster>()
                seasonRepository.getAthleteTeams(current)
                        .catch {
                            ErrorReporter.report(it, null, 2, errorLiveData)
                        }.collect { teamRoster ->
                            teams.add(teamRoster)
                        }
                // Published once, after the team flow ends; if that flow fails, the teams
                // collected before the failure are still shown.
                teamsLiveData.value = teams.map {
                    TeamSummary(it)
                }
                logAthleteSelected(current)
            }

            contentfulRepository.getAthleteLatestNews(ibuId)
                    .catch {
                        ErrorReporter.report(it, null, 2, errorLiveData)
                    }.collect { news ->
                        profilesLiveData.value = news.map { NewsItem(NewsArticle(it)) }
                    }
        }



    }


}
