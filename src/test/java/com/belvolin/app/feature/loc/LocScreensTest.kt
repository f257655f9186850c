/*
 * Drives MainActivity under Robolectric with a paused main looper against local servers, opening
 * the organiser overview through the nav host's controller and reading both its view model rows
 * and its laid-out views. Each test starts on the More tab. Helpers idle the looper in one-second
 * steps and poll with waitFor, since loads complete on other threads. The announcement tests
 * follow the organiser from the overview header first, and then expect its announcements to be
 * pinned and the overview's event-updates badge to show the unread count.
 */
package com.belvolin.app.feature.loc

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.EventUpdatesHolder
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.belvolin.app.feature.loc.announcements.AnnouncementItem
import com.belvolin.app.feature.loc.announcements.LocAnnouncementsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** The organiser overview, its announcements and an announcement's detail, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LocScreensTest {
    /**
     * Rebuilt by openMore before each test; every helper reaches the nav host through it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun openMore() {
        // Started before the activity is built, so the servers are up when it is created and first
        // idled.
        LocalServers.start()
        // A launcher intent, as at app start; setup() then takes the activity through create,
        // start and resume.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // With the looper paused, nothing posted during setup runs until this idle, so start-up
        // navigation settles here before the tab is switched.
        idle()
        (activity.navBottom as BottomNavigationView).selectedItemId = R.id.moreFragment
        idle()
    }

    /**
     * Runs main-looper tasks due within the given span of fake clock; zero seconds runs only what
     * is already due, which the scroll-then-find steps rely on.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    /**
     * A getter, so the host is looked up again on each use.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private fun destination() = host.navController.currentDestination?.id
    /**
     * The fragment the nav host shows now; !! fails the test at once if none is primary.
     */
    private fun fragment() = host.childFragmentManager.primaryNavigationFragment!!
    private fun screen() = fragment().requireView()
    /**
     * Depth-first list of a view and all its descendants, the view itself first; a view that is
     * not a group yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Text of every shown TextView on the current screen in tree order; isShown also drops views
     * under a hidden ancestor.
     */
    private fun texts() = views(screen()).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * Up to 60 rounds of one fake second of idling plus 100 ms of real sleep. The call after the
     * loop either returns the value or fails with the screen's texts.
     */
    private fun <T> waitFor(found: () -> T?): T {
        repeat(60) { idle(); found()?.let { return it }; Thread.sleep(100) }
        return requireNotNull(found()) { "not shown; screen: ${texts()}" }
    }

    /**
     * The cast throws unless the overview is the fragment on top.
     */
    private fun overview() = fragment() as LocOverviewFragment
    /**
     * Reads the overview view model's current rows directly; !! assumes a value is already set.
     */
    private fun rows() = overview().viewModel.announcementItems.value!!
    /**
     * Navigates with the organiser id as argument, then polls until the rows satisfy [until], so a
     * test continues only once the rows it needs exist.
     */
    private fun openOverview(organizerId: String, until: (List<LocItem>) -> Boolean) {
        host.navController.navigate(R.id.action_to_loc_overview, bundleOf("organizerId" to organizerId)); idle()
        waitFor { rows().takeIf(until) }
    }
    /** Taps the header's follow toggle. */
    private fun follow() { waitFor { screen().findViewById<View>(2131362044) }.performClick(); idle() }
    /**
     * Finds the screen's RecyclerView and the chip group of the first laid-out EventUpdatesHolder;
     * the result is null while no such row is bound, so waitFor retries.
     */
    private fun badge() = waitFor {
        // The screen root if it is the list itself, otherwise the first RecyclerView inside;
        // first() throws if there is none, ending the wait with that error.
        val list = screen() as? RecyclerView ?: views(screen()).filterIsInstance<RecyclerView>().first()
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<EventUpdatesHolder>().firstOrNull()?.chipGroup
    }
    /**
     * Keeps only AnnouncementItem rows, dropping any other item kinds in the list.
     */
    private fun announcementRows() = (fragment() as LocAnnouncementsFragment).viewModel.items.value!!.filterIsInstance<AnnouncementItem>()

    @Test
    fun theOverviewShowsTheHeaderTheCountdownTheUpcomingEventsAndTheFaqAndFollows() {
        // Waits for an FaqItem row before checking the first five rows and their order.
        openOverview("org-hoc") { r -> r.any { it is FaqItem } }
        assertEquals(listOf(OverviewTitleItem::class, NextEventCounterItem::class, CardCornersItem::class, SectionTitleItem::class, UpcomingEventItem::class),
            rows().take(5).map { it::class })
        // The organiser's content must reach the views too, not only the view model.
        waitFor { texts().takeIf { it.contains("Hochfilzen") } }
        follow()
        // Read back from the overview's repository, so the stored follow state is checked, not
        // only the toggle.
        assertTrue(overview().sharedRepository.isOrganizerFollowed("org-hoc"))
    }

    @Test
    fun theAnnouncementsPinTheFollowedVenuesRowsAndMarkTheUnseen() {
        // Waits for the venue event-updates row to load before following.
        openOverview("org-kon") { r -> r.any { it is LocVenueEventUpdatesViewModel } }
        follow()
        host.navController.navigate(R.id.action_to_announcements); idle()
        // More than three rows, so both the pinned head and at least one unpinned row exist.
        val rows = waitFor { announcementRows().takeIf { it.size > 3 } }
        assertEquals(listOf(true, true, true), rows.take(3).map { it.pinned })
        // The three pinned rows all belong to the followed organiser, and no later row is pinned.
        assertTrue(rows.take(3).all { it.announcement.organizerId == "org-kon" } && rows.drop(3).none { it.pinned })
        val list = screen() as RecyclerView
        // Scrolls to adapter position i, idles zero seconds so it is laid out, and returns the
        // visibility of that row's child with the numeric id; waitFor retries while the holder is
        // unbound.
        fun mark(i: Int) = waitFor { list.scrollToPosition(i); idle(0); list.findViewHolderForAdapterPosition(i) }.itemView.findViewById<View>(2131362429).visibility
        // Adapter positions 1, 2 and 3 must show that child, while position rows.size keeps its
        // space but hides it (INVISIBLE, not GONE).
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE), listOf(1, 2, 3, rows.size).map(::mark))
    }

    @Test
    fun openingAnAnnouncementShowsItMarksItSeenAndTheUnreadCountDrops() {
        openOverview("org-kon") { r -> r.any { it is LocVenueEventUpdatesViewModel } }
        follow()
        // Polls until the badge reads 3 after the follow; if the count settles on any other
        // number, the wait times out.
        assertEquals(3, waitFor { badge().takeIf { it.number == 3 } }.number)
        // The view with this numeric id on the overview is expected to open the announcements
        // list.
        screen().findViewById<View>(2131362043).performClick(); idle()
        assertEquals(R.id.locAnnouncementsFragment, destination())
        // Reached this way the list holds exactly three announcements, while the previous test's
        // plain navigation sees more than three.
        waitFor { announcementRows().takeIf { it.size == 3 } }
        var row: View = waitFor { views(screen()).firstOrNull { it is TextView && it.text.toString() == "Cold weather advice" } }
        // Climbs from the title to the nearest ancestor with a click listener, the clickable row;
        // a cast failure ends the test if the root is passed without finding one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick(); idle()
        assertEquals(R.id.locAnnouncementFragment, destination())
        assertTrue(texts().contains("Cold weather advice"))
        // Back returns to the announcements list, where the seen state must now show.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        // Back on the list, the opened announcement has lost its unseen mark; the others keep theirs.
        fun markOf(title: String): Int {
            var v = waitFor { views(screen()).firstOrNull { it is TextView && it.text.toString() == title } }
            // Climbs to the RecyclerView's direct child, the whole row, so the id lookup stays
            // inside that row.
            while (v.parent !is RecyclerView) v = v.parent as View
            return v.findViewById<View>(2131362429).visibility
        }
        // Polled, because the mark may change only after the list rebinds.
        waitFor { markOf("Cold weather advice").takeIf { it != View.VISIBLE } }
        assertEquals(View.VISIBLE, markOf("Changed start times on Thursday"))
        // A second back returns to the overview; one of the three unread announcements was opened,
        // so the badge must drop to 2.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(2, waitFor { badge().takeIf { it.number == 2 } }.number)
    }

    @Test
    fun announcementsOpenedForOneAnnouncementOpenItOnceLoaded() {
        // Passes an announcementId along with the organiser. The announcements screen moves on to
        // the detail by itself once loaded, so the test only waits for that destination.
        host.navController.navigate(R.id.action_to_announcements, bundleOf("organizerId" to "org-kon", "announcementId" to "ann-kon-02")); idle()
        waitFor { destination().takeIf { it == R.id.locAnnouncementFragment } }
        assertTrue(texts().contains("Cold weather advice"))
    }
}
