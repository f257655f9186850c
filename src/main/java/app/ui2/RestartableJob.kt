/*
 * Runs one coroutine at a time and ignores a new launch while the current job is active and
 * started less than 5 seconds ago. Once it has run longer, a new launch cancels it and starts the
 * new block. restart skips the time check.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RestartableJob {

    var job: Job? = null

    private var startTime: Long? = null

    private val timeoutMillis = 5_000L

    fun launch(
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        val job = job
        if (job != null && job.isActive) {
            // 如果已经运行
            if ((startTime ?: Long.MAX_VALUE) >= System.currentTimeMillis() - timeoutMillis) {
                // 运行时间还没超时，忽略本次调用
                return
            }
            job.cancel("Restart")
        }
        this.job = scope.launch(block = block)
        // The start time is recorded only after launching, and stop leaves it as it is.
        startTime = System.currentTimeMillis()
    }

    /** Cancels a running job, if any, and launches block in its place at once. */
    fun restart(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        job?.cancel("Restart")
        this.job = scope.launch(block = block)
        startTime = System.currentTimeMillis()
    }

    /** Cancels the running job, if any. */
    fun stop() {
        job?.cancel("Stop")
        job = null
    }

    fun isActive(): Boolean = job?.isActive == true
}
