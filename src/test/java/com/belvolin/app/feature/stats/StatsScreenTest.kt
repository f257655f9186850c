/*
 * Robolectric tests for the stats tab's results, standings and filter drawer, reached either
 * through the bottom navigation or through deep-link URIs passed as the activity's intent data.
 * launch builds MainActivity without idling, so each test idles itself before reading anything.
 * Checks read the StatsAdapter rows of viewList, the FilterAdapter rows of the filters list, or
 * the visible texts of the window. tap scrolls to a row of either list and clicks it or one of its
 * children.
 */
package com.belvolin.app.feature.stats

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * Runs before each test, so every launch follows LocalServers.start().
     */
    @Before
    fun servers() = LocalServers.start()

    /**
     * With no data a launcher intent is used; otherwise an ACTION_VIEW intent carries the URI. In
     * both cases setClassName sends it straight to MainActivity.
     */
    private fun launch(data: Uri? = null): MainActivity {
        val intent = if (data == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, data)
        intent.setClassName("com.belvolin.app", MainActivity::class.java.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun rows(a: MainActivity) = (a.findViewById<RecyclerView>(R.id.viewList).adapter as StatsAdapter).currentList

    /** Scrolls the row at [position] of [listId] into view and taps it (or its child [id]). */
    private fun tap(a: MainActivity, position: Int, id: Int? = null, listId: Int = R.id.viewList) {
        val list = a.findViewById<RecyclerView>(listId)
        list.scrollToPosition(position)
        idle(1)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        idle(3)
    }

    /**
     * Each header title is LiveData; a null value becomes an empty string, so a header without a
     * title still counts.
     */
    private fun headers(a: MainActivity) = rows(a).filterIsInstance<HeaderItem>().map { it.title.value.orEmpty() }

    /**
     * Four 250 ms looper steps per second, each with 50 ms of real sleep, so idle(8) advances 8 s
     * in 32 steps.
     */
    private fun idle(seconds: Int) = repeat(seconds * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
    }

    /**
     * Visible non-blank texts, depth first; a view that is not VISIBLE hides its whole subtree.
     */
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

    @Test
    fun standingsViewMoreAddsRowsAndTheStarFollows() {
        val a = launch(Uri.parse("belvolin://app/standings")).also { idle(8) }
        val before = rows(a).count { it is StatsStandingModel }
        tap(a, rows(a).indexOfFirst { it is ViewMoreItem }, R.id.button)
        assertTrue("$before", rows(a).count { it is StatsStandingModel } > before)
        // Picks the first standing row whose ibuId is longer than six characters, counted after
        // the extra rows have been added.
        val athlete = rows(a).indexOfFirst { it is StatsStandingModel && it.info.ibuId.length > 6 }
        tap(a, athlete, R.id.action_button)
        // The follow state is read from the row model's isFollowed LiveData after the action
        // button has been tapped.
        assertTrue((rows(a)[athlete] as StatsStandingModel).isFollowed.value == true)
    }

    @Test
    fun aCompetitionOfAnExpandedEventOpensItsRace() {
        val a = launch(Uri.parse("belvolin://app/results")).also { idle(8) }
        // Tapping the first event expands it, and a competition row exists only after a further
        // idle. Its index is looked up then, because the expansion shifts the rows.
        tap(a, rows(a).indexOfFirst { it is EventItem })
        idle(3)
        tap(a, rows(a).indexOfFirst { it is CompetitionItem })
        val nav = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.raceFragment, nav.currentDestination?.id)
    }

    @Test
    fun theFilterDrawerOffersTheCurrentAndThePastSeason() {
        val a = launch(Uri.parse("belvolin://app/results")).also { idle(8) }
        a.findViewById<View>(R.id.openFilter).performClick()
        idle(2)
        val rows = (a.findViewById<RecyclerView>(R.id.filters).adapter as app.stats.ui.FilterAdapter).currentList
        // Each two-column season item adds its title and then its subtitle, and nulls are dropped,
        // so an item with one season gives one entry. The expected list fixes both the count and
        // the order.
        val seasons = rows.filterIsInstance<app.stats.ui.TwoColumnChoiceItem>().flatMap { listOf(it.title, it.subtitle) }
        assertEquals(listOf("2024/25", "2023/24"), seasons.filterNotNull())
    }

    @Test
    fun theStandingsFilterHeadsItsGroupsAndTheSummaryNamesTheSeason() {
        val a = launch(Uri.parse("belvolin://app/standings")).also { idle(8) }
        assertTrue(texts(a.window.decorView).toString(), "Season 2024/25" in texts(a.window.decorView))
        a.findViewById<View>(R.id.openFilter).performClick()
        idle(2)
        val rows = (a.findViewById<RecyclerView>(R.id.filters).adapter as app.stats.ui.FilterAdapter).currentList
        // Skips rows up to the subheading with that title and returns the row right after it, or
        // null if the heading is missing or last. The casts use as?, so a row of the wrong type
        // fails the assertion with a null title.
        fun firstUnder(heading: String) = rows.dropWhile { (it as? app.stats.ui.SubheadingItem)?.title != heading }.getOrNull(1)
        assertEquals("World Cup", (firstUnder("Cup") as? app.stats.ui.Callback1)?.title)
        assertEquals("2024/25", (firstUnder("Season") as? app.stats.ui.TwoColumnItem)?.title)
        assertTrue(firstUnder("Discipline") is app.stats.ui.IdChoiceItem)
    }

    @Test
    fun theFilterDrawerAppliesAChoiceAndDiscardsAnUnappliedOne() {
        val a = launch(Uri.parse("belvolin://app/standings")).also { idle(8) }
        // The drawer is reached as the grandparent of the filters list, so this lookup depends on
        // that nesting.
        val drawer = a.findViewById<View>(R.id.filters).parent.parent as DrawerLayout
        val women = headers(a)
        a.findViewById<View>(R.id.openFilter).performClick()
        idle(2)
        tap(a, 2, listId = R.id.filters) // Men, staged in the draft
        // Closing the drawer without applying must discard the staged choice. false closes it
        // without animation, and the headers must still match those captured before.
        drawer.closeDrawer(android.view.Gravity.END, false)
        idle(3)
        assertEquals(women, headers(a))
        a.findViewById<View>(R.id.openFilter).performClick()
        idle(2)
        tap(a, 2, listId = R.id.filters)
        a.findViewById<View>(R.id.applyFilter).performClick()
        idle(8)
        // After applying, every header must contain Men. The check is case-sensitive, so headers
        // with Women do not match, and the last assertion confirms that the earlier headers did
        // not already pass it.
        assertTrue(headers(a).toString(), headers(a).isNotEmpty() && headers(a).all { "Men" in it })
        assertFalse(women.all { "Men" in it })
    }
}
