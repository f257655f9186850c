/*
 * Launches the main activity from a launcher intent under a paused looper, switches the bottom
 * navigation to the More tab, and checks the logged analytics events for that tab's screen view.
 * Time moves forward only through idleFor, so each wait decides which posted work gets to run.
 */
package app.core

import android.content.Intent
import android.os.Looper
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Analytics: a screen's visit goes through AnalyticsTracker to the analytics stand-in, which logs it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AnalyticsTrackerTest {
    @Test
    fun openingTheMoreTabLogsItsScreenView() {
        LocalServers.start()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The log is cleared after the two-second start-up wait, so a match can only come from the
        // tab switch.
        ShadowLog.clear()
        (activity.navBottom as BottomNavigationView).selectedItemId = R.id.moreFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val events = ShadowLog.getLogsForTag("AppEventsLogger").map { it.msg }
        // The list of events is used as the failure message, showing what was logged when no entry
        // ends with the expected text.
        assertTrue(events.toString(), events.any { it.endsWith("screen_view {screen_name=more}") })
    }
}
