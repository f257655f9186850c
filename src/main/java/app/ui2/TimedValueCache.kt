/*
 * Caches the result of load() for ttlMillis. While the value is fresh it is reused. Otherwise
 * load() runs in a coroutine launched on the caller's scope, and the caller waits for it. A caller
 * that arrives during a running load joins it instead of starting another. Load failures are
 * rethrown to the waiting caller, and a cancelled inner job surfaces as a CancellationException
 * carrying the recorded cause.
 */
package app.ui2

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class TimedValueCache<T>(private val ttlMillis: Long) {

    private var value: T? = null
    private var loadedAt: Long = 0
    private var job: Job? = null

    abstract suspend fun load(): T

    suspend fun getValue(scope: CoroutineScope): T {
        val startedAt = loadedAt
        val job = this.job
        if (job != null && job.isActive) {
            job.join()
            // After joining, any stored value is returned, even an older one if the joined load
            // failed. If no value is stored, a new load starts.
            value?.let { return it }
        }
        // For example, with ttl 60000 and loadedAt 10000, the stored value is reused up to and
        // including time 70000.
        if (startedAt + ttlMillis >= System.currentTimeMillis()) {
            value?.let { return it }
        }
        var exception: Throwable? = null
        val newJob = scope.launch {
            try {
                value = load()
                loadedAt = System.currentTimeMillis()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the job ends cancelled instead of being recorded as
                // a load failure.
                throw e
            } catch (e: Throwable) {
                exception = e
            }
        }
        this.job = newJob
        newJob.invokeOnCompletion {
            if (it != null) exception = it
        }
        newJob.join()
        if (newJob.isCancelled) {
            throw CancellationException("Inner job was cancelled").apply {
                initCause(exception)
            }
        }
        else {
            exception?.let { throw it }
        }
        return value!!
    }
}
