/*
 * Opens the athlete profile through the navigation controller, as an athlete row does, and checks
 * the header, the three tabs, the links to other screens and the unknown-athlete case. Each test
 * launches MainActivity, navigates with an ibuId argument and waits for the profile's view model
 * to hold data. tab() then selects a tab and returns the single child fragment of the wanted type.
 * The main looper is paused, so nothing advances unless idle or until runs it.
 */
package com.belvolin.app.feature.athleteProfile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.athlete2.AthleteFragment
import app.athlete2.AthleteProfileResultsFragment
import app.athlete2.AthleteStatsFragment
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The athlete profile opened as an athlete row opens it, against the local servers. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AthleteProfileTest {
    /**
     * The id of the athlete that most tests open.
     */
    private val solheim = "BTNOR12703199701"
    /**
     * Set by openProfile and read by shown() and the destination checks, so it is usable only
     * after openProfile.
     */
    private lateinit var host: NavHostFragment

    @Before
    fun servers() = LocalServers.start()

    /**
     * Advances the paused main looper by this many seconds, running whatever falls due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper in short steps until [done] holds, at most 20 s. */
    private fun until(done: () -> Boolean): Boolean {
        // Up to 100 rounds, each idling one looper second and sleeping 50 ms of real time.
        // runCatching counts a check that throws as false.
        repeat(100) { if (runCatching(done).getOrDefault(false)) return true; idle(1); Thread.sleep(50) }
        // This last check is not wrapped, so an exception from it reaches the test.
        return done()
    }

    private fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private fun openProfile(ibuId: String): AthleteProfileFragment {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1)
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigates as an athlete row does, passing the id under the argument key ibuId.
        host.navController.navigate(R.id.action_to_athlete, bundleOf("ibuId" to ibuId))
        idle(1)
        val profile = shown() as AthleteProfileFragment
        // Either value arriving is enough, which lets the unknown-athlete test proceed with the
        // athlete still null. The Boolean from until is ignored.
        until { profile.viewModel.athleteLiveData.value != null || profile.viewModel.eventsLiveData.value != null }
        return profile
    }

    private inline fun <reified T : Fragment> AthleteProfileFragment.tab(position: Int): View {
        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        idle(1)
        // single() throws unless exactly one child fragment of type T exists after the switch.
        return childFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun headerFollowsAndTheStatsTabShowsSeasonProgressChartAndGrid() {
        val profile = openProfile(solheim)
        val view = profile.requireView()
        assertTrue(view.text(R.id.athlete_name).contains("Solheim"))
        val tabs = view.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Stats", "Results", "Biography"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        view.findViewById<View>(R.id.athlete_follow_button).performClick()
        // This is checked without idling, so the follow click must update the shared repository
        // synchronously.
        assertTrue(profile.sharedRepository.isAthleteFollowed(solheim))
        val stats = profile.tab<AthleteStatsFragment>(0)
        // Waits until the season picker shows a Season label and the title text is filled in.
        assertTrue(until { stats.text(R.id.season_choice).startsWith("Season ") && stats.text(R.id.s_title).isNotBlank() })
        assertEquals(View.VISIBLE, stats.findViewById<View>(R.id.first_row).findViewById<View>(R.id.value_progress).visibility)
        assertEquals(View.GONE, stats.findViewById<View>(R.id.chart_empty_view).visibility)
        assertTrue(stats.findViewById<ViewGroup>(2131361935).childCount > 0)
    }

    @Test
    fun theStatsTabOpensOnTheCurrentSeason() {
        val profile = openProfile(solheim)
        profile.tab<AthleteStatsFragment>(0)
        val stats = profile.viewModel.statsViewModel
        // Waits for both seasons from the local server and a selection, then requires the current
        // one, 2425.
        assertTrue(until { stats.seasonList.size == 2 && stats.selectedSeason.value != null })
        assertEquals("2425", stats.selectedSeason.value!!.seasonId)
    }

    @Test
    fun theResultsTabShowsCupRankingsRecentEventsAndViewAll() {
        val results = openProfile(solheim).tab<AthleteProfileResultsFragment>(1)
        assertTrue(until { results.findViewById<ViewGroup>(R.id.viewAllWrapper).childCount > 0 })
        assertTrue(results.findViewById<ViewGroup>(R.id.tapActionList).childCount > 0)
        assertEquals(View.VISIBLE, results.findViewById<View>(R.id.viewAllZone).visibility)
    }

    @Test
    fun anIndividualResultShowsItsFourShootingStages() {
        val list = openProfile(solheim).tab<AthleteProfileResultsFragment>(1).findViewById<ViewGroup>(R.id.tapActionList)
        // Finds the first visible result row whose discipline text is IN. The search runs again on
        // each call, so a rebound row is found afresh.
        val individual = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.visibility == View.VISIBLE && it.text(R.id.resultDiscipline) == "IN" } }
        assertTrue(until { individual() != null })
        val stages = individual()!!.findViewById<ViewGroup>(R.id.shootingContainer)
        // Only visible stage views count, so stage slots hidden for this row are left out.
        val shown = (0 until stages.childCount).map { stages.getChildAt(it) as TextView }.filter { it.visibility == View.VISIBLE }
        // Expects exactly four visible stage values, in this order.
        assertEquals(listOf("0", "3", "0", "2"), shown.map { it.text.toString() })
    }

    @Test
    fun theBiographyTabShowsMedalsEquipmentAndBio() {
        val bio = openProfile(solheim).tab<AthleteFragment>(2)
        // Only the bio text is waited on; the equipment value and the child count are then read
        // without further idling.
        assertTrue(until { bio.text(R.id.detail_text).isNotBlank() })
        assertTrue(bio.text(R.id.startlist_value_1).isNotBlank())
        assertTrue(bio.findViewById<ViewGroup>(R.id.athlete_stats_constraint).childCount > 2)
    }

    @Test
    fun aTeamMemberRowOpensThatAthletesProfile() {
        val profile = openProfile(solheim)
        val bio = profile.tab<AthleteFragment>(2)
        val grid = { bio.findViewById<ViewGroup>(R.id.teams_layout).findViewById<ViewGroup>(R.id.memberGridLayout) }
        assertTrue(until { grid().childCount > 1 })
        // Picks the first row naming someone other than the opened athlete. A row with no
        // memberName view yields null, which is not false, so it is skipped.
        val row = (0 until grid().childCount).map { grid().getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.memberName)?.text?.contains("Solheim") == false }
        row.performClick()
        idle(1)
        val other = shown() as AthleteProfileFragment
        assertNotEquals(profile, other)
        // The new profile is a different fragment carrying a different ibuId argument.
        assertNotEquals(solheim, other.args.ibuId)
    }

    @Test
    fun theLatestNewsCarouselOpensAnArticle() {
        val stats = openProfile(solheim).tab<AthleteStatsFragment>(0)
        val news = stats.findViewById<RecyclerView>(R.id.athlete_profile_news_rv)
        assertTrue(until { news.adapter!!.itemCount > 0 })
        // Posters keep the posterWidth x posterHeight (16:9) shape at the screen's width.
        val posters = news.adapter as app.athlete.LatestNewsAdapter
        // This is integer arithmetic, width times 180 divided by 320: a width of 320 gives 180,
        // and a width of 1000 gives 562.
        assertEquals(posters.imageWidth * 180 / 320, posters.imageHeight)
        idle(1)
        news.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(1)
        // Tapping the first poster must land on the news article destination.
        assertEquals(R.id.newsArticleFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun allResultsHasASeasonDropDownAndATableWhoseRowOpensTheRace() {
        val results = openProfile(solheim).tab<AthleteProfileResultsFragment>(1)
        assertTrue(until { results.findViewById<View>(R.id.viewAllZone).visibility == View.VISIBLE })
        // View all is clicked only once its zone is visible, and the navigation it starts runs on
        // the next idle.
        results.findViewById<View>(R.id.view_all_events_button).performClick()
        idle(1)
        val all = shown()!!.requireView()
        assertEquals(R.id.athleteAllResultsFragment, host.navController.currentDestination!!.id)
        assertEquals("Solheim Eirik", all.text(R.id.athlete_name))
        val table = all.findViewById<TableLayout>(R.id.recent_results_table)
        val seasons = all.findViewById<AutoCompleteTextView>(R.id.season_group_autocomplete)
        // More than two rows plus a Season label mean both the table and the season list are
        // filled.
        assertTrue(until { table.childCount > 2 && seasons.text.startsWith("Season ") })
        val first = seasons.text.toString()
        // Picks dropdown position 1 with a null parent and view, which works only while the
        // listener ignores both.
        seasons.onItemClickListener.onItemClick(null, null, 1, 1)
        // The label must change and the table refill before a row is tapped.
        assertTrue(until { seasons.text.toString() != first && table.childCount > 2 })
        // Row 1 exists because of the childCount wait above, and tapping it opens the race screen.
        table.getChildAt(1).performClick()
        idle(1)
        assertEquals(R.id.raceFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun anUnknownAthleteReportsTheErrorAndShowsNoFollowButton() {
        val profile = openProfile("BTXXX10101199901")
        // Waits for events only, since the athlete value never arrives for an unknown id.
        assertTrue(until { profile.viewModel.eventsLiveData.value != null })
        assertEquals(null, profile.viewModel.athleteLiveData.value)
        // With no athlete loaded, the follow button stays hidden.
        assertEquals(View.GONE, profile.requireView().findViewById<View>(R.id.athlete_follow_button).visibility)
    }
}
