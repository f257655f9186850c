package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds at most one job of a view model (a submit, a sign-out, a reload): tells whether it still
 * runs, and starts, replaces or stops it.
 */
class JobHolder {
    private var job: Job? = null

    fun isActive(): Boolean = job?.isActive == true

    /** Keeps the job [start] launches; while the held job still runs, nothing new is started. */
    fun wrap(start: () -> Job): Job = job?.takeIf { it.isActive } ?: start().also { job = it }

    /** Launches [block] in [scope] unless the held job still runs. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        if (!isActive()) job = scope.launch(block = block)
    }

    /** Cancels the held job, if any, and launches [block] in its place. */
    fun restart(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        job?.cancel()
        job = scope.launch(block = block)
    }

    /** Cancels the held job, if any. */
    fun stop() {
        job?.cancel()
        job = null
    }
}
