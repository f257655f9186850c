/*
 * Tracks the followed-athlete set in FollowPreferences during a live session, labels athletes by
 * ibuId and looks up their ranking event in the competition state.
 */
package app.live

import app.live2.AthleteEvent
import app.live2.CompetitionState
import app.live2.ElnoLor
import app.prefs.FollowPreferences

/**
 * Maps an athlete to follow state and notifies changes.
 */
class AthleteFollowTracker(
    sharedRepository: FollowPreferences,
    val onUpdate: (Set<String>) -> Unit,
) : LiveSessionCallbacks {

    val observer = ObserverDispatcher(0, this)
    val followedAthletes = sharedRepository.followedAthletesLive

    /**
     * Each session start must be paired with onSessionEnd, which removes the same observer.
     */
    override fun onSessionStart() {
        followedAthletes.observeForever(observer)
    }

    override fun onSessionEnd() {
        followedAthletes.removeObserver(observer)
    }

    override fun getLabel(athlete: ElnoLor): String {
        return athlete.ibuId
    }

    override fun canHandle(athlete: ElnoLor): Boolean {
        // The preference LiveData must already hold a value, because the !! throws otherwise.
        return followedAthletes.value!!.contains(athlete.ibuId)
    }

    override fun resolve(configuration: CompetitionState, id: String): AthleteEvent? {
        return configuration.ibuRankings[id]
    }
}
