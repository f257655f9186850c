package app.live

import androidx.lifecycle.Observer
import app.prefs.FollowPreferences

/**
 * Observes the followed athlete ids of [preferences] (kind 0) and hands each new set to
 * [FollowTracker.onFollowChanged].
 */
class FollowChangeListener(
    private val tracker: FollowTracker,
    private val kind: Int,
    val preferences: FollowPreferences,
) : Observer<Set<String>> {
    override fun onChanged(value: Set<String>) {
        when (kind) {
            0 -> FollowTracker.onFollowChanged(tracker, value)
        }
    }
}
