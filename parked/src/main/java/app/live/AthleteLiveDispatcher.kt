package app.live

import androidx.navigation.fragment.findNavController
import app.core.navigateSafely

/**
 * Each read builds a new function. The session id is read at call time.
 */
internal val LeaderboardFragment.athleteLiveDispatcher: (ibuId: String, leg: Int) -> Unit
    get() = fun(ibuId: String, leg: Int) {
        val sessionId = viewModel.sessionId
        val directions = ActionLiveToElnoLorArgs(sessionId, ibuId, leg)
        navigateSafely(findNavController(), directions)
    }
