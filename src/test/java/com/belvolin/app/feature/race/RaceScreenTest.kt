/*
 * Robolectric tests that open the race screen for a given race id inside the full MainActivity and
 * check what it shows and where its rows lead. Each test calls openRace, which starts the
 * activity, waits and then navigates to raceFragment. The test then idles six seconds of
 * main-looper time so the screen can load. Checks read either the visible texts of the whole
 * window through texts, or the adapter's row models and row views through rows, list and tap. The
 * looper is paused, so nothing queued on the main thread runs until idle advances it.
 */
package com.belvolin.app.feature.race

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.feature.competitions.ResultItemViewModel
import com.belvolin.app.feature.race.RaceAdapter.ItemType
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import org.junit.Assert.assertEquals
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
    /**
     * Runs before each test, so every activity starts after LocalServers.start() has been called.
     */
    @Before
    fun servers() = LocalServers.start()

    /**
     * Builds MainActivity from a launcher intent, lets three seconds of looper time pass, then
     * navigates straight to the race screen. The event id passed is the first 14 characters of the
     * race id, so an 18-character id loses its last four, and an id of 14 characters or fewer
     * passes whole. The caller must still idle for the race to load.
     */
    private fun openRace(raceId: String): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(3)
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.raceFragment, bundleOf("eventId" to raceId.take(14), "raceId" to raceId))
        return activity
    }

    private fun nav(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.race_rv)

    /**
     * Casts the list's adapter to RaceAdapter and reads its currentList, so tests find rows by
     * model type rather than by view.
     */
    private fun rows(activity: MainActivity) = (list(activity).adapter as RaceAdapter).currentList

    /** Scrolls the row at [position] into view and taps it (or the child [id] of it). */
    private fun tap(activity: MainActivity, position: Int, id: Int? = null) {
        // A row must be laid out before its view holder can be found. Scrolling and then idling
        // one second lets the RecyclerView do that; otherwise findViewHolderForAdapterPosition
        // gives null and the !! below throws.
        list(activity).scrollToPosition(position)
        idle(1)
        val row = list(activity).findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        // Two seconds of looper time let work queued by the click run before the caller checks the
        // result.
        idle(2)
    }

    /**
     * Advances the main looper in 250 ms steps, four per second, so idle(3) moves the clock 3 s in
     * 12 steps. Each step also sleeps 50 ms of real time, 600 ms for idle(3), giving other threads
     * real time to run.
     */
    private fun idle(seconds: Int) = repeat(seconds * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50)
    }

    /**
     * Collects the non-blank texts of visible TextViews under view, depth first in child order. A
     * view that is not VISIBLE drops its whole subtree, so texts from hidden parts of the screen
     * do not reach the checks.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anUpcomingRaceShowsItsDetailsAndTheWeather() {
        val shown = texts(openRace("BT2425SWRLCP01SMPU").also { idle(6) }.window.decorView)
        // Passes if the title is shown and at least one text ends in a degree sign; the assertion
        // message is the full list of texts.
        assertTrue(shown.toString(), "Men 12.5 km Pursuit" in shown && shown.any { it.endsWith("°") })
    }

    @Test
    fun aFinishedRaceShowsItsResultsWithFinishShootingAndSkiingTabs() {
        val shown = texts(openRace("BT2425SWRLCP01SWSP").also { idle(6) }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Women 7.5 km Sprint", "Finish list", "Shooting", "Skiing")))
    }

    @Test
    fun theLiveRaceShowsTheLiveNowCardThatOpensTheLiveScreen() {
        val activity = openRace("BT2425SWRLCP01SMSP").also { idle(6) }
        assertTrue(texts(activity.window.decorView).toString(), "Live now" in texts(activity.window.decorView))
        // indexOfFirst gives -1 if no live card row exists. The card is clicked without scrolling,
        // so it must already be laid out for the view holder lookup to succeed.
        val card = rows(activity).indexOfFirst { it is LiveNowItem }
        list(activity).findViewHolderForAdapterPosition(card)!!.itemView.performClick()
        assertEquals(R.id.liveFragment, nav(activity).currentDestination?.id) // the live screen itself is the live area's
    }

    @Test
    fun anUpcomingRaceCountsDownToItsStart() {
        val shown = texts(openRace("BT2425SWRLCP01SMPU").also { idle(6) }.window.decorView)
        // Regex.matches needs the whole text to be three two-digit groups, so 01:02:03 passes,
        // while 1:02:03 or a longer label does not.
        assertTrue(shown.toString(), "Starts in" in shown && shown.any { Regex("\\d\\d:\\d\\d:\\d\\d").matches(it) })
    }

    @Test
    fun aRelayTeamTapHidesAndShowsItsLegs() {
        val activity = openRace("BT2425SWRLCP01SXRL").also { idle(6) }
        // Counts leg rows afresh on each call, so it sees the list as it stands after every tap.
        fun legs() = rows(activity).count { it.type == ItemType.RESULT_LIST_ATHLETE_RELAY }
        val all = legs()
        val team = rows(activity).indexOfFirst { it.type == ItemType.RESULT_LIST_COUNTRY }
        tap(activity, team)
        // Tapping the first team row must hide exactly four leg rows: from 40 legs the count drops
        // to 36, and the second tap brings it back to 40.
        assertEquals(rows(activity).map { it.type }.toString(), all - 4, legs())
        tap(activity, team)
        assertEquals(all, legs())
    }

    @Test
    fun anIndividualRaceShowsItsRanksAndARelayItsBibsAndLegs() {
        // Scrolls the first row of type into view, waits a second for layout, and returns its row
        // model with its row view. The cast fails if that row is not a ResultItemViewModel.
        fun firstRow(activity: MainActivity, type: ItemType): Pair<ResultItemViewModel, View> {
            val position = rows(activity).indexOfFirst { it.type == type }
            list(activity).scrollToPosition(position)
            idle(1)
            return rows(activity)[position] as ResultItemViewModel to list(activity).findViewHolderForAdapterPosition(position)!!.itemView
        }
        val sprint = openRace("BT2425SWRLCP01SWSP").also { idle(6) }
        val (athlete, athleteRow) = firstRow(sprint, ItemType.RESULT_LIST_ATHLETE)
        assertEquals(athlete.row.rank, athleteRow.findViewById<TextView>(R.id.race_result_pos)?.text?.toString())
        // The winner finished ahead of their start position: the badge takes the positive tint.
        assertTrue(athlete.isPositive)
        // The colour check goes through the badge's background tint list, comparing its default
        // colour with the resource colour resolved from the activity.
        assertEquals(sprint.getColor(R.color.race_position_positive), athleteRow.findViewById<TextView>(R.id.race_result_pos).backgroundTintList!!.defaultColor)
        val (leg, legRow) = firstRow(openRace("BT2425SWRLCP01SXRL").also { idle(6) }, ItemType.RESULT_LIST_ATHLETE_RELAY)
        // A relay leg row shows the anchor row's bib and its own leg joined by a dash, so bib 3
        // and leg 2 give 3-2. The !! throws if the leg has no anchor.
        assertEquals("${leg.anchor!!.row.bib}-${leg.row.leg}", legRow.findViewById<TextView>(R.id.bib_leg)?.text?.toString())
    }

    @Test
    fun viewMoreShowsTheNextPageOfResults() {
        val activity = openRace("BT2425SWRLCP01SWSP").also { idle(6) }
        fun athletes() = rows(activity).count { it.type == ItemType.RESULT_LIST_ATHLETE }
        // The first page holds ten athlete rows. Tapping the button inside the view-more row must
        // load the rest, 19 in all, and remove the view-more row.
        assertEquals(10, athletes())
        tap(activity, rows(activity).indexOfFirst { it is ViewMoreItem }, R.id.button)
        assertEquals(19, athletes())
        assertTrue(rows(activity).none { it is ViewMoreItem })
        // A rank such as 7. loses its trailing dot before parsing, and mapNotNull drops rows with
        // no rank or a non-numeric one. Comparing with sorted allows ties, so 1, 2, 2, 4 still
        // passes.
        val ranks = rows(activity).filterIsInstance<ResultItemViewModel>().mapNotNull { it.row.rank?.trimEnd('.')?.toIntOrNull() }
        assertEquals("ranked in number order", ranks.sorted(), ranks)
    }

    @Test
    fun theStarOfAStartListRowFollowsTheAthlete() {
        val activity = openRace("BT2425SWRLCP01SWPU").also { idle(6) }
        val position = rows(activity).indexOfFirst { it.type == ItemType.START_LIST_ATHLETE }
        tap(activity, position, R.id.race_favorite_star)
        // Checks both the row model's flagged LiveData and the star view's selected state, so the
        // model and what is drawn must agree.
        assertTrue((rows(activity)[position] as ResultItemViewModel).flagged.value == true)
        assertTrue(list(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.race_favorite_star).isSelected)
    }

    @Test
    fun tappingAnAthleteOfTheResultsOpensTheProfile() {
        val activity = openRace("BT2425SWRLCP01SWSP").also { idle(6) }
        tap(activity, rows(activity).indexOfFirst { it.type == ItemType.RESULT_LIST_ATHLETE })
        assertEquals(R.id.athleteProfileFragment, nav(activity).currentDestination?.id)
    }
}
