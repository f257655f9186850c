/*
 * Bridges the followed-country set to the live-session callbacks: between onSessionStart and
 * onSessionEnd a kind-0 SwitchObserver forwards every change of the set to onUpdate. Athletes are
 * labelled and matched by nationality.
 */
package app.live

import app.live2.AthleteEvent
import app.live2.CompetitionState
import app.live2.ElnoLor
import app.prefs.FollowPreferences

class AthleteFollowState(sharedRepository: FollowPreferences, val onUpdate: FollowFunction) : LiveSessionCallbacks {
    /**
     * Followed ids here are nationalities, matching getLabel and canHandle below.
     */
    val followingLiveData = sharedRepository.followedCountriesLive
    val observer = SwitchObserver(0, this)

    /**
     * Must be paired with onSessionEnd, because observeForever keeps the observer registered until
     * removeObserver is called.
     */
    override fun onSessionStart() {
        followingLiveData.observeForever(observer)
    }

    override fun onSessionEnd() {
        followingLiveData.removeObserver(observer)
    }

    override fun getLabel(athlete: ElnoLor) = athlete.nationality
    /**
     * The !! requires the followed set to hold a value before any call.
     */
    override fun canHandle(athlete: ElnoLor) = followingLiveData.value!!.contains(athlete.nationality)
    override fun resolve(configuration: CompetitionState, id: String): AthleteEvent? = configuration.rankings[id]
}
