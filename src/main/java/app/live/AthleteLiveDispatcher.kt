/*
 * Gives fragments nested in LiveFragment a lambda that navigates with ActionLiveToElnoLorArgs,
 * built from the session id, athlete id and leg.
 */
package app.live

import androidx.navigation.fragment.findNavController
import app.core.navigateSafely

internal val androidx.fragment.app.Fragment.athleteLiveDispatcher: (ibuId: String, leg: Int) -> Unit
    get() = fun(ibuId: String, leg: Int) {
        // The cast throws unless the parent is a LiveFragment, and a null session id makes the
        // call do nothing.
        val sessionId = (requireParentFragment() as com.belvolin.app.feature.live.LiveFragment).liveViewModel.sessionIdentifier ?: return
        val directions = ActionLiveToElnoLorArgs(sessionId, ibuId, leg)
        findNavController().navigateSafely(directions)
    }
