package com.belvolin.app.feature.race

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RaceScreenTest {
    @Before
    fun servers() = LocalServers.start()

    private fun openRace(raceId: String): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(3)
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.raceFragment, bundleOf("eventId" to raceId.take(14), "raceId" to raceId))
        return activity
    }

    private fun idle(seconds: Int) = repeat(seconds * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anUpcomingRaceShowsItsDetailsAndTheWeather() {
        val shown = texts(openRace("BT2425SWRLCP01SMPU").also { idle(6) }.window.decorView)
        assertTrue(shown.toString(), "Men 12.5 km Pursuit" in shown && shown.any { it.endsWith("°") })
    }

    @Test
    fun aFinishedRaceShowsItsResultsWithFinishShootingAndSkiingTabs() {
        val shown = texts(openRace("BT2425SWRLCP01SWSP").also { idle(6) }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Women 7.5 km Sprint", "Finish list", "Shooting", "Skiing")))
    }
}
