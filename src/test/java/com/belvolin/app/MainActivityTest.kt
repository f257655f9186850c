/*
 * Launches MainActivity from a launcher intent under a paused main looper. It reads the navigation
 * host's current destination to check the start screen and bottom-bar navigation.
 */
package com.belvolin.app

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivityTest {
    @Before
    fun servers() = LocalServers.start()

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * The destination is null while the controller has no current destination.
     */
    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun startsOnTheSplashScreenFromTheLauncher() {
        val activity = launch()
        // In paused mode, main-looper tasks run only when the test idles the looper, so the work
        // queued by the launch settles here before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.splashScreenFragment, activity.destination())
    }

    @Test
    fun aBottomTabOpensItsScreen() {
        val activity = launch()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.navBottom as BottomNavigationView).selectedItemId = R.id.newsFragment
        // The tab change takes effect only once the looper runs again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.newsFragment, activity.destination())
    }
}
