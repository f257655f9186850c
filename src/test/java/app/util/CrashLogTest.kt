/*
 * Checks that ErrorReporter.report produces a log line that shows up among the crash-report
 * controller's collected lines. It polls for up to ten seconds of real time.
 */
package app.util

import androidx.lifecycle.MutableLiveData
import app.state.WrappedError
import crashreport.AppGraph
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashLogTest {
    @Test
    fun aReportedErrorsLogLineReachesTheCrashReportLog() {
        ErrorReporter.report(IllegalStateException("no season"), liveData = MutableLiveData<WrappedError>())
        val controller = AppGraph.instance().router.controller
        // The first lines may wait for slf4j's set-up on another thread, which replays them.
        val deadline = System.currentTimeMillis() + 10_000
        while (controller.lines.none { "ErrorReporter: Request failed" in it } && System.currentTimeMillis() < deadline) {
            // Blocks until an empty task submitted to the controller's worker has run, then pauses
            // 50 ms before checking again.
            controller.worker.submit {}.get()
            Thread.sleep(50)
        }
        // The collected lines serve as the failure message, so a miss shows what was logged
        // instead.
        assertTrue(controller.lines.toString(), controller.lines.any { "ErrorReporter: Request failed" in it })
    }
}
