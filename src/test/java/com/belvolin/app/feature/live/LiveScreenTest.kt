/*
 * Tests the live race screen under Robolectric with a paused looper and a fixed screen size.
 * Before each test LocalServers starts. Most tests publish a recorded race to the relay through
 * raceStarted, dated a chosen number of seconds before now. They reach LiveFragment as a user
 * would: open home, pick World Cup, tap the live-now card. The relay test instead navigates
 * straight to the screen with built arguments. The checks read the fragment's view models through
 * live(), the visible text through texts, and the NavController's destination. Some tests publish
 * single messages to the relay or check the preferences the live settings store when the screen
 * pauses.
 */
package com.belvolin.app.feature.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.live.LeaderboardPageViewModel
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeAdapter
import com.belvolin.app.feature.home.HomeItem
import com.belvolin.app.feature.home.LiveNowCardItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.pubnub.RelayServer
import java.time.Duration

/** The live race, opened from the home feed's live-now card as a new user would, fed by the live-update relay. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LiveScreenTest {
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    /**
     * raceStarted publishes to this channel, and openLiveSubscribed waits for the client to
     * subscribe to it. The relay test uses a channel of its own.
     */
    private val channel = "BT2425SWRLCP01-BT2425SWRLCP01SMSP"

    /** The race's timing, published to the relay as if it had started [secondsAgo] seconds ago. */
    private fun raceStarted(secondsAgo: Long) {
        // The start is given in epoch seconds. raceStarted(900) at a clock of 1,000,000 s
        // publishes 999,100, so the race counts as having started 900 s before now.
        LocalServers.start()
        LocalServers.relay.publishRace(RelayServer.liveDataDir().resolve("kon-men-sprint.json"), channel,
            System.currentTimeMillis() / 1000 - secondsAgo)
    }

    /**
     * This runs before every test, so the relay is up even in the test that publishes without
     * raceStarted.
     */
    @Before
    fun servers() = LocalServers.start()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun idleUntil(what: () -> Boolean) {
        // It tries up to 150 rounds, so a failing wait has slept 150 × 50 ms = 7.5 s. On timeout
        // it reports every visible text in the window.
        repeat(150) { idle(); if (what()) return; Thread.sleep(50) }
        throw AssertionError("timed out; screen: " + texts(activity.window.decorView))
    }

    private fun texts(view: View): List<String> = when {
        // Visibility is checked first, so a hidden view drops its whole subtree. Only TextViews,
        // buttons included, give text, and blank texts are left out.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        // Children are read in index order, so the texts follow the view tree depth first.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * It takes the nav host's first child fragment and casts it to LiveFragment. The cast fails if
     * another screen's fragment comes first.
     */
    private fun live() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first() as LiveFragment

    /**
     * The feed is looked up on each call, so it finds the list of the live screen now shown.
     */
    private fun feed() = activity.findViewById<RecyclerView>(R.id.rv_event_feed)

    private fun openLiveFromHome() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idle()
        nav.navigate(R.id.homeFragment)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        fun items(): List<HomeItem> = (list.adapter as HomeAdapter).currentList
        // This is the same readiness check as on home. The elvis gives 0 for a missing adapter,
        // and more than one cup must be listed.
        idleUntil { items().isNotEmpty() && list.getChildAt(0).findViewById<AutoCompleteTextView>(R.id.cup_name).adapter?.count ?: 0 > 1 }
        val cup = list.getChildAt(0).findViewById<AutoCompleteTextView>(R.id.cup_name)
        val position = (0 until cup.adapter.count).first { cup.adapter.getItem(it) == "World Cup" }
        // World Cup is picked as a tap on the drop-down entry would pick it, since that feed is
        // where the live-now card is looked for.
        cup.onItemClickListener.onItemClick(null, null, position, position.toLong())
        idleUntil { items().any { it is LiveNowCardItem } }
        val index = items().indexOfFirst { it is LiveNowCardItem }
        list.scrollToPosition(index)
        idle()
        // The click goes to card_view inside the card's row, not to the row itself.
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.card_view).performClick()
        idle()
        assertEquals(R.id.liveFragment, nav.currentDestination?.id)
    }

    @Test
    fun theLiveScreenShowsTheRaceTheFeedNewestFirstAndTheFollowedStrip() {
        raceStarted(900)
        openLiveFromHome()
        idleUntil { (feed().adapter?.itemCount ?: 0) > 10 }
        val shown = texts(activity.window.decorView)
        // The assertion message carries all visible texts, so a failure shows what the screen
        // held.
        assertTrue(shown.toString(), "Men 10 km Sprint" in shown && "No athletes to follow yet" in shown)
        // Newest first: the feed's first row is its latest event, the welcome message its last.
        val events = live().liveViewModel.displayItems.value!!
        assertTrue(events.map { it.timestamp }.toString(), events.first().timestamp >= events.last().timestamp)
        // Scrolled back, the "scroll to newest" button shows and takes the feed back to the newest.
        val button = activity.findViewById<View>(R.id.ib_scroll_down)
        // Retried: rows that arrive while the feed shows its top keep it there.
        idleUntil { feed().scrollToPosition(feed().adapter!!.itemCount - 1); idle(); button.visibility == View.VISIBLE }
        // Once the button shows, a click must bring the first visible row back to position 0, the
        // newest.
        button.performClick()
        idleUntil { (feed().layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition() == 0 }
    }

    @Test
    fun theFeedRowsShowEachSplitTimeAndRankUnderThePointLabelNewestFirst() {
        raceStarted(1000)
        openLiveFromHome()
        idleUntil { live().liveViewModel.displayItems.value!!.count { it is app.live2.AthleteResultEvent } > 10 }
        // Clean shooting stages (bibs 1 and 2 at 410 s and 434 s) stay in turn: every row is newer than the one below.
        val events = live().liveViewModel.displayItems.value!!
        // A list equal to its own descending sort has timestamps that never increase down the
        // feed, though equal timestamps may sit side by side.
        assertEquals(events.map { it.timestamp }.sortedDescending(), events.map { it.timestamp })
        // An intermediate row: the time from the athlete's own start, and the rank at the point under its label.
        val split = events.first { it is app.live2.AthleteResultEvent } as app.live2.AthleteResultEvent
        // The position comes from the adapter's currentList, and indexOf matches the event by
        // equals.
        val rows = feed().adapter as app.live.LiveEventAdapter
        fun row() = feed().findViewHolderForAdapterPosition(rows.currentList.indexOf(split))
        // maxOf(0, …) keeps the scroll target valid while indexOf is still -1. Each round scrolls
        // and idles until the row's holder is bound.
        idleUntil { feed().scrollToPosition(maxOf(0, rows.currentList.indexOf(split))); idle(); row() != null }
        val shown = texts(row()!!.itemView)
        // keys joins the configuration's raw intermediate and shooting position keys.
        val keys = live().liveViewModel.configuration.value!!.let { it.intermediates.keys + it.shootingPositions.keys }
        // The row must show a time such as 12:34.5 and the text "Rank" followed by the place and
        // label, e.g. place 3 gives "Rank 3 at " plus the label. The label must not be one of
        // those keys.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("\\d+:\\d\\d\\.\\d")) }
            && "Rank ${split.place} at ${split.position.label}" in shown && split.position.label !in keys)
    }

    @Test
    fun theLeaderboardSheetPagesByIntermediateAndRefreshesWhileExpanded() {
        raceStarted(900)
        openLiveFromHome()
        val board = live().leaderboardViewModel
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        // onPage waits until the view model's pageIndex and the pager's currentItem both equal the
        // target. The target lambda is evaluated on every poll, so targets based on the page count
        // follow it as it changes.
        fun onPage(index: () -> Int) = idleUntil { board.uiState.value.pageIndex == index() && pager.currentItem == index() }
        // More than two pages are needed so that page 0, page 1, the last page and the one before
        // it are checked as separate positions.
        idleUntil { board.uiState.value.visiblePages.size > 2 }
        // This waits only for the pager to match the page the view model opened on.
        onPage { board.uiState.value.pageIndex }
        // previous lands on page 0, then next goes to 1 and previous back to 0.
        activity.findViewById<View>(R.id.previous).performClick()
        onPage { 0 }
        activity.findViewById<View>(R.id.next).performClick()
        onPage { 1 }
        activity.findViewById<View>(R.id.previous).performClick()
        onPage { 0 }
        // play goes to the last page (size - 1), and previous from there goes to size - 2.
        activity.findViewById<View>(R.id.play).performClick()
        onPage { board.uiState.value.visiblePages.size - 1 }
        activity.findViewById<View>(R.id.previous).performClick()
        onPage { board.uiState.value.visiblePages.size - 2 }
        // Expanded, the selected page polls the ranking; back lowers the sheet.
        val behavior = BottomSheetBehavior.from(activity.findViewById<View>(R.id.cv_bottom_sheet))
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The selected page is visibleItems[selectedIndex], and its expandJob must be running. The
        // as? makes any other item type count as not yet.
        idleUntil { (board.visibleItems[board.selectedIndex] as? LeaderboardPageViewModel)?.expandJob?.isActive() == true }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back lowers the sheet to half expanded, and the destination stays the live screen.
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, behavior.state)
        assertEquals(R.id.liveFragment, nav.currentDestination?.id)
    }

    /** The live race opened early in the race, once its client listens on the relay. */
    private fun openLiveSubscribed() {
        raceStarted(60)
        openLiveFromHome()
        // The wait ends once the relay lists the session's clientId among the channel's
        // subscribers, so later messages are sent to a listening client. While sessionIdentifier
        // is null the ?. yields null, and the check stays false unless a null id is listed.
        idleUntil { live().liveViewModel.sessionIdentifier?.clientId in LocalServers.relay.subscribers(channel) }
    }

    @Test
    fun anEventPublishedToTheRelayShowsInTheFeed() {
        openLiveSubscribed()
        // The message's t field is now, in epoch seconds.
        val now = System.currentTimeMillis() / 1000
        LocalServers.relay.publish(channel, """{"d":[{"t":$now,"m":{"c":"E","m":"Snow starts to fall on the range."}}]}""")
        // texts(feed()) reads only the visible rows that are laid out.
        idleUntil { "Snow starts to fall on the range." in texts(feed()) }
    }

    @Test
    fun aShootingStageShownWhileInProgressTakesTheFinishedHeaderOnceItEnds() {
        openLiveSubscribed()
        val now = System.currentTimeMillis() / 1000
        // This builds one relay message for the same athlete and stage. shots fills the s field,
        // and end is appended after it unchanged; it is empty for the first message.
        fun stage(shots: String, end: String) =
            """{"d":[{"t":$now,"m":{"c":"S","a":"BTFRA11204199601","b":"1","l":2,"p":"S2","r":1,"s":"$shots"$end}}]}"""
        LocalServers.relay.publish(channel, stage("12", ""))
        idleUntil { "Shooting S2" in texts(feed()) }
        // This second message carries a longer shots string and an extra "m":0 field, after which
        // the row must show the finished header.
        LocalServers.relay.publish(channel, stage("12345", ""","m":0"""))
        idleUntil { "Shooting S2, done" in texts(feed()) }
    }

    @Test
    fun aFeedAthleteOpensTheLiveAthleteScreen() {
        raceStarted(900)
        openLiveFromHome()
        idleUntil { feed().childCount > 3 }
        // Editorial rows published by other tests may come first; the first athlete row opens the screen.
        for (i in 0 until feed().childCount) {
            // The range is fixed when the loop starts, and the loop stops at the first click that
            // lands on the athlete screen, so later rows are not clicked.
            feed().getChildAt(i).performClick()
            idle()
            if (nav.currentDestination?.id == R.id.elnoLorFragment) break
        }
        assertEquals(R.id.elnoLorFragment, nav.currentDestination?.id)
        val athletes = activity.findViewById<RecyclerView>(R.id.rv_athletes)
        // Both Shooting and Lap texts must appear before the person card is used.
        idleUntil { "Shooting" in texts(athletes) && "Lap" in texts(athletes) }
        val person = athletes.findViewHolderForAdapterPosition(0) as elnolor.PersonViewHolder
        val athlete = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as com.belvolin.app.feature.live.athlete.ElnoLorFragment
        person.binding.followButton.performClick()
        idle()
        // Following is checked on the athlete fragment's view model, not on the button.
        assertEquals(true, athlete.viewModel.isFollowing.value)
        person.binding.detailsButton.performClick()
        idle()
        assertEquals(R.id.athleteProfileFragment, nav.currentDestination?.id)
    }

    @Test
    fun liveSettingsAreSavedWhenTheScreenPauses() {
        raceStarted(900)
        openLiveFromHome()
        idleUntil { live().liveViewModel.sessionIdentifier != null }
        activity.findViewById<View>(R.id.iv_organizer_logo).performClick()
        idle()
        assertEquals(R.id.liveSettingsFragment, nav.currentDestination?.id)
        val rows = activity.findViewById<RecyclerView>(R.id.rlLiveSettings)
        idleUntil { "Norway" in texts(rows) }
        // After the first row's next button is clicked, the rows must show the text 4.
        rows.getChildAt(0).findViewById<View>(R.id.button_next).performClick()
        idle()
        assertTrue(texts(rows).toString(), "4" in texts(rows))
        val application = activity.application as app.di.BaseApplication
        // The preferences come through a DataComponent built on the application's generated
        // component, so the test reads what the app stored.
        val prefs = app.di.DataComponent(application.generatedComponent() as app.di.AppComponent).preferencesProvider.get()
        // Adding athletes from the start list: the settings pause (and save) on the way there.
        val add = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Add more athletes" in texts(it) }
        add.performClick()
        idle()
        // The stored version matches the 4 shown before leaving.
        assertEquals(4, prefs.getStoredVersion())
        assertEquals(R.id.liveAddAthletesFragment, nav.currentDestination?.id)
        idleUntil { "Solheim Eirik" in texts(activity.window.decorView) }
        // all lists a view and every descendant, depth first, including the hidden ones that texts
        // skips.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // The row is the first view placed directly in a RecyclerView whose texts contain the
        // name, so its own Follow text is found below.
        val row = all(activity.window.decorView).first { it.parent is RecyclerView && "Solheim Eirik" in texts(it) }
        all(row).first { it is TextView && it.text.toString() == "Follow" }.performClick()
        // Back returns to the settings, and the follow made on the add screen must be stored by
        // then.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.liveSettingsFragment, nav.currentDestination?.id)
        assertTrue(prefs.isAthleteFollowed("BTNOR12703199701"))
    }
    @Test
    fun backFromTheLiveSettingsKeepsTheLiveRaceOpen() {
        raceStarted(900)
        openLiveFromHome()
        idleUntil { live().leaderboardViewModel.uiState.value.visiblePages.isNotEmpty() }
        activity.findViewById<View>(R.id.iv_organizer_logo).performClick()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        // The restored leaderboard pager drops pages no longer present after its grace time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // Even after 11 s of looper time, the live screen must still be the destination.
        assertEquals(R.id.liveFragment, nav.currentDestination?.id)
    }

    /**
     * This builds the preferences from the application context, so it works before any activity
     * exists, as the distance range test needs.
     */
    private fun prefs() = app.di.DataComponent(androidx.test.core.app.ApplicationProvider.getApplicationContext<
        app.di.BaseApplication>().generatedComponent() as app.di.AppComponent).preferencesProvider.get()

    @Test
    fun aCountryFlagToggledInLiveSettingsIsFollowedOnceTheScreenPauses() {
        raceStarted(900)
        openLiveFromHome()
        idleUntil { live().liveViewModel.sessionIdentifier != null }
        activity.findViewById<View>(R.id.iv_organizer_logo).performClick()
        idle()
        val rows = activity.findViewById<RecyclerView>(R.id.rlLiveSettings)
        idleUntil { "Norway" in texts(rows) }
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Tapping the country's text toggles it, but nothing is stored while the settings stay
        // open.
        all(rows).first { it is TextView && it.text.toString() == "Norway" }.performClick()
        idle()
        assertTrue(prefs().getFollowedCountries().isEmpty())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.liveFragment, nav.currentDestination?.id)
        // After back, the followed countries are exactly NOR.
        assertEquals(setOf("NOR"), prefs().getFollowedCountries())
    }

    @Test
    fun theFeedShowsIntermediatesOfOnlyTheChosenNumberOfLeadingAthletes() {
        raceStarted(900)
        // The range is set before the screen opens, so the live screen finds it stored from the
        // start.
        prefs().setDistanceRange(5)
        openLiveFromHome()
        idleUntil { (feed().adapter?.itemCount ?: 0) > 10 }
        val places = live().liveViewModel.displayItems.value!!.mapNotNull { (it as? app.live2.AthleteResultEvent)?.place }
        // maxOrNull is 5 only if some result row has place 5 and none has a higher place. With no
        // result rows it is null and the check fails.
        assertEquals(places.toString(), 5, places.maxOrNull())
    }
    @Test
    fun aRelayAthleteOpensTheTeamCardWhoseLegTabsAndFollowButtonWork() {
        // The mixed relay recording is published on its own channel, dated 300 s before now.
        val relay = "BT2425SWRLCP01-BT7363REOSWH76QGYG"
        LocalServers.relay.publishRace(RelayServer.liveDataDir().resolve("kon-mixed-relay.json"), relay,
            System.currentTimeMillis() / 1000 - 300)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idle()
        val current = com.belvolin.app.data.live.LiveCurrent("BT2425SWRLCP01", "BT7363REOSWH76QGYG", "Mixed Relay",
            app.data.season.EventCompetition.StartMode.MASS_START, app.data.season.EventCompetition.CompetitionType.RELAY)
        // This navigates straight to the live screen with arguments built from LiveCurrent,
        // without going through home.
        nav.navigate(R.id.liveFragment, app.person.ActionRaceFragmentToLiveFragment(current, null, null, null).arguments)
        idleUntil { "I. VASSBOTN" in texts(feed()) }
        // The row clicked is the first child whose texts contain the name the wait above found.
        val row = (0 until feed().childCount).map { feed().getChildAt(it) }.first { "I. VASSBOTN" in texts(it) }
        row.performClick()
        idle()
        assertEquals(R.id.elnoLorFragment, nav.currentDestination?.id)
        val athlete = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as com.belvolin.app.feature.live.athlete.ElnoLorFragment
        val athletes = activity.findViewById<RecyclerView>(R.id.rv_athletes)
        // The wait covers the time until the first holder is bound as LegTabsViewHolder.
        idleUntil { athletes.findViewHolderForAdapterPosition(0) is elnolor.LegTabsViewHolder }
        val team = athletes.findViewHolderForAdapterPosition(0) as elnolor.LegTabsViewHolder
        assertEquals(4, team.binding.tabLayout.tabCount)
        // Selecting tab 1 must switch the view model's athleteIbuId to the given id, and the list
        // must then show Lap rows.
        team.binding.tabLayout.getTabAt(1)!!.select()
        idleUntil { athlete.viewModel.athleteIbuId == "BTNOR21502199301" && "Lap" in texts(athletes) }
        team.binding.button.performClick()
        idle()
        // After the team card's button is clicked, NOR must be among the followed countries.
        assertTrue(prefs().getFollowedCountries().toString(), "NOR" in prefs().getFollowedCountries())
    }
}
