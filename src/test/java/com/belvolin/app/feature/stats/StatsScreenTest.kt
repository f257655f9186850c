package com.belvolin.app.feature.stats

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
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
class StatsScreenTest {
    @Before
    fun servers() = LocalServers.start()

    private fun launch(data: Uri? = null): MainActivity {
        val intent = if (data == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, data)
        intent.setClassName("com.belvolin.app", MainActivity::class.java.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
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
    fun theTabOpensOnTheResultsWithTheSeasonsEvents() {
        val a = launch()
        idle(3)
        (a.navBottom as BottomNavigationView).selectedItemId = R.id.statsFragment
        idle(6)
        val shown = texts(a.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Results", "Standings", "Kontiolahti, Finland")))
    }

    @Test
    fun theStandingsDeepLinkOpensTheStandings() {
        val shown = texts(launch(Uri.parse("belvolin://app/standings")).also { idle(8) }.window.decorView)
        assertTrue(shown.toString(), "World Cup Total Score Women" in shown)
    }
}
