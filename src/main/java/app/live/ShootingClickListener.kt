package app.live

import androidx.fragment.app.Fragment

/** Clicks on leaderboard rows of the live pages (LeaderboardFragment, AthletesFragment2). */
typealias TrackIdAction = ShootingClickListener
typealias LeaderboardClickListener = ShootingClickListener

/**
 * Opens the live athlete screen for the tapped row: the athlete's ibuId and the leg (relays) or 0,
 * through [athleteLiveDispatcher] of the page fragment.
 */
class ShootingClickListener(val fragment: Fragment) : (String, Int) -> Unit {
    fun onShootingClick(ibuId: String, leg: Int) = fragment.athleteLiveDispatcher(ibuId, leg)

    override fun invoke(ibuId: String, leg: Int) = onShootingClick(ibuId, leg)
}
