/*
 * Exercises the More tab of MainActivity under Robolectric with a paused main looper, starting
 * each test on that tab as a signed-out user against local servers. Rows are reached through
 * tapRow, which scrolls the menu one position at a time and clicks the nearest clickable ancestor
 * of the row's title. The test then checks the nav destination, the stored preferences or the
 * intent the activity started. Saved state is checked by going back and reopening a screen, so a
 * value must outlive the screen's view. waitFor covers loads that complete on background threads.
 */
package com.belvolin.app.feature.more

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.belvolin.app.feature.more.favorites.AthleteItem
import com.belvolin.app.feature.more.favorites.AthletesAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import more.LicensesItem
import more.LogoutItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The More tab and the screens its rows open, driven from MainActivity as a new (signed-out) user. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MoreScreensTest {
    private lateinit var activity: MainActivity

    @Before
    fun openMore() {
        LocalServers.start()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // With the looper paused, start-up navigation only runs here, before the tab is switched.
        idle()
        (activity.navBottom as BottomNavigationView).selectedItemId = R.id.moreFragment
        idle()
    }

    /**
     * Advances the paused main looper by the given fake time; zero runs only tasks already due.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private fun destination() = host.navController.currentDestination?.id
    /**
     * Root view of the fragment on top of the nav host; !! fails if none is primary.
     */
    private fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * The view and all its descendants, depth first, parent before children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Texts of shown TextViews only, in tree order; also used in failure messages.
     */
    private fun texts() = views(screen()).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /** Idles until [found] gives a value (network calls run on background threads). */
    private fun <T> waitFor(found: () -> T?): T {
        // 60 rounds of one fake second plus 100 ms real sleep, about six real seconds; the final
        // call outside the loop fails with the visible texts if still null.
        repeat(60) { idle(); found()?.let { return it }; Thread.sleep(100) }
        return requireNotNull(found()) { "not shown; screen: ${texts()}" }
    }

    /** Taps the More row titled [title], scrolling the menu to it. */
    private fun tapRow(title: String) {
        // The More screen's root is its RecyclerView; the cast fails on any other screen.
        val list = screen() as RecyclerView
        // Walks every adapter position, because rows off screen are not laid out and so are absent
        // from the view tree.
        for (i in 0 until list.adapter!!.itemCount) {
            // The zero-second idle runs the pending layout pass, so the newly scrolled rows are in
            // the tree before the search.
            list.scrollToPosition(i); idle(0)
            // Searches the whole list, not only position i, so any visible match ends the loop
            // early; isShown skips hidden text.
            val text = views(list).firstOrNull { it is TextView && it.text.toString() == title && it.isShown } ?: continue
            var v: View = text
            // Stops at the first ancestor with a click listener, or at the top of the tree if none
            // has one, and clicks that view.
            while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
            v.performClick(); idle(); return
        }
        // Reached only if no scroll position ever showed the title.
        throw AssertionError("no row $title")
    }

    @Test
    fun signedOutMenuShowsThePromotionTheRowsAndLeadsToSignIn() {
        // The cast throws unless MoreFragment is on top; !! assumes its items are already set.
        val items = (host.childFragmentManager.primaryNavigationFragment as MoreFragment).viewModel.itemsState.value!!
        // The signed-out menu has exactly three licence rows and no log-out row.
        assertEquals(3, items.count { it is LicensesItem })
        assertTrue(items.none { it is LogoutItem })
        assertTrue(texts().containsAll(listOf("Account", activity.getString(R.string.more_account_promotion_text), "Sign in")))
        tapRow("Sign in")
        assertEquals(R.id.moreSignInFragment, destination())
    }

    @Test
    fun tappingAFlagTogglesTheTeamAndItIsSaved() {
        tapRow("Favourite teams")
        // findViewById gives null until the screen with this numeric id is laid out, so waitFor
        // retries.
        val flag = waitFor { screen().findViewById<View>(2131362350) }
        // Looked up within the flag's parent, so both views come from the same row.
        val indicator = (flag.parent as View).findViewById<View>(2131363026)
        val before = indicator.visibility
        flag.performClick(); idle()
        // Any change passes, so the check works whatever the starting state.
        assertTrue(before != indicator.visibility)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        tapRow("Favourite teams")
        val again = waitFor { screen().findViewById<View>(2131362350) }
        // The old indicator keeps the visibility it had after the click; the reopened row must
        // match it, so the toggle was saved.
        assertEquals(indicator.visibility, (again.parent as View).findViewById<View>(2131363026).visibility)
    }

    @Test
    fun followedAthletesShowsTheEmptyStateAndLeadsToMoreToFollow() {
        tapRow("Followed athletes")
        // Waits until some text is shown, i.e. the screen has loaded.
        waitFor { texts().takeIf { it.isNotEmpty() } }
        // Every shown view with a click listener; the last one in tree order is the one tapped.
        val more = views(screen()).filter { it.hasOnClickListeners() && it.isShown }
        assertTrue("screen: ${texts()}", more.isNotEmpty())
        assertTrue(texts().containsAll(listOf("Follow more athletes", activity.getString(R.string.followed_athletes_footer))))
        more.last().performClick(); idle()
        assertEquals(R.id.athletesFragment, destination())
        // The Athletes tab is selected; the More tab goes back to where the user left it.
        val tabs = activity.navBottom as BottomNavigationView
        // Leaving for another tab keeps the More tab's own back stack: the Athletes tab becomes
        // selected, and reselecting More shows the followed athletes screen rather than the menu.
        assertEquals(R.id.athletesFragment, tabs.selectedItemId)
        tabs.selectedItemId = R.id.moreFragment; idle()
        assertEquals(R.id.followedAthletesFragment, destination())
    }

    @Test
    fun privacyPolicyAndTermsOfUseOpenInTheBrowser() {
        for (title in listOf("Privacy policy", "Terms of use")) {
            tapRow(title)
            // nextStartedActivity takes the next recorded started intent off the list, so each
            // round reads the intent its own tap started.
            val started = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            // Only the https scheme of the link is checked.
            assertTrue(started.dataString!!.startsWith("https://"))
        }
    }

    @Test
    fun unfollowingAFollowedAthleteTakesItsRowAway() {
        val application = activity.application as app.di.BaseApplication
        // Writes one followed athlete into preferences through the DI component before the screen
        // opens, so the list loads with that row.
        app.di.DataComponent(application.generatedComponent() as app.di.AppComponent).preferencesProvider.get()
            .saveFollowedAthletes(setOf("BTNOR12703199701"))
        tapRow("Followed athletes")
        val list = screen() as RecyclerView
        fun athleteRows() = (list.adapter as AthletesAdapter).currentList.filterIsInstance<AthleteItem>()
        // Position 1 must hold the followed athlete's holder; the safe cast gives null, and so
        // another try, while it is missing or of another type.
        val row = waitFor { list.findViewHolderForAdapterPosition(1) as? app.favorites.adapter.FollowedAthleteViewHolder }
        // The footer under the followed athlete does not say that none are followed.
        assertEquals(activity.getString(R.string.followed_athletes_footer), texts().last())
        // Tapping the name opens a confirmation dialog; its positive button confirms the unfollow.
        row.binding.firstText.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polls the adapter's current list until no AthleteItem remains.
        waitFor { athleteRows().takeIf { it.isEmpty() } }
    }

    @Test
    fun eventUpdatesListsVenuesWithFollowButtons() {
        // Navigates straight to the destination, bypassing the menu.
        host.navController.navigate(R.id.eventUpdatesFragment); idle()
        // At least two texts containing "Follow", ignoring case, means more than one venue row has
        // its button.
        waitFor { texts().takeIf { t -> t.count { it.contains("Follow", true) } >= 2 } }
    }

    @Test
    fun eachSponsorShowsItsNameAndOpensItsOwnLink() {
        tapRow("Sponsors")
        val sponsors = mapOf(R.id.sponsor_bmw to "BMW", R.id.sponsor_viessmann to "Viessmann", R.id.sponsor_dkb to "DKB",
            R.id.sponsor_hormann to "Hörmann", R.id.sponsor_bauhaus to "Bauhaus", R.id.sponsor_lavita to "LaVita")
        val links = sponsors.map { (id, name) ->
            val logo = screen().findViewById<View>(id)
            // The sponsor's name must be a shown TextView under the same parent as its logo.
            assertTrue(name, views(logo.parent as View).any { it is TextView && it.text.toString() == name && it.isShown })
            logo.performClick()
            // Read right after the click, without idling the looper.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            started.dataString!!
        }
        // The links form a set, so two sponsors sharing a link make it smaller than six and fail.
        assertEquals(sponsors.size, links.toSet().size)
    }

    @Test
    fun feedbackSendsAnEmail() {
        tapRow("Feedback")
        screen().findViewById<View>(R.id.btn_send_email).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, started.action)
        // ACTION_SENDTO with a mailto URI addresses an email app.
        assertEquals("mailto", started.data!!.scheme)
    }

    @Test
    fun tappingAVenueOpensItsOrganisersOverview() {
        tapRow("Venues")
        // Found by the venue name as shown; the click then goes to the nearest clickable ancestor.
        val row = waitFor { views(screen()).firstOrNull { it is TextView && it.text.toString() == "Kontiolahti" && it.isShown } }
        var v: View = row
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick(); idle()
        assertEquals(R.id.locOverviewFragment, destination())
        // The organiser id arrives as a navigation argument of the back stack entry now on top.
        assertEquals("org-kon", host.navController.currentBackStackEntry!!.arguments!!.getString("organizerId"))
    }

    @Test
    fun newsletterRefusesAnInvalidEmailAndThanksAfterSubscribing() {
        tapRow("Newsletters")
        val email = screen().findViewById<TextView>(R.id.et_email)
        email.text = "not-an-address"
        // With a box ticked, the refusal can come only from the address.
        screen().findViewById<android.widget.CheckBox>(R.id.cb_biathlon_insider).isChecked = true
        screen().findViewById<View>(R.id.submit_button).performClick(); idle()
        assertEquals(activity.getString(R.string.message_email_invalid),
            screen().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.til_email).error?.toString())
        assertEquals(R.id.newsletterFragment, destination())
        email.text = "fan@example.org"
        screen().findViewById<View>(R.id.submit_button).performClick()
        // The second submit is not idled here; waitFor polls until the thank-you destination
        // appears.
        waitFor { destination().takeIf { it == R.id.newsletterThankYouFragment } }
        assertTrue(texts().contains("Thank you for subscribing!"))
    }

    @Test
    fun aNotificationToggleIsSavedWhenTheScreenStopsAndShownOnReturn() {
        tapRow("Notifications")
        // Finds the row by the text of a numeric string resource, scrolled to the list's end;
        // looked up afresh each time because rows can rebind.
        fun toggle() = switchOf(activity.getString(2132017762), last = true)
        val before = toggle().isChecked
        toggle().performClick(); idle()
        assertTrue(before != toggle().isChecked)
        // Back stops the screen; reopening must show the flipped value.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        tapRow("Notifications")
        assertEquals(!before, toggle().isChecked)
    }

    @Test
    fun allowNotificationsTurnedOffStaysOffOnReturn() {
        // With the permission granted beforehand, the master switch starts checked.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        tapRow("Notifications")
        fun master() = switchOf(activity.getString(2132017756))
        assertTrue(master().isChecked)
        master().performClick(); idle()
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        tapRow("Notifications")
        // Turned off and reopened, the switch must still be off even though the permission stays
        // granted.
        assertTrue(!master().isChecked)
    }

    /** The switch of the notification row titled [title], scrolled to the list's end when [last]. */
    private fun switchOf(title: String, last: Boolean = false) = waitFor {
        (screen() as RecyclerView).run { scrollToPosition(if (last) adapter!!.itemCount - 1 else 0) }; idle(0)
        // Returns null, and so retries the wait, when the title is not shown after the scroll.
        var row = views(screen()).firstOrNull { it is TextView && it.text.toString() == title && it.isShown } ?: return@waitFor null
        // Climbs until the subtree holds a CompoundButton, i.e. the row that contains the switch.
        while (views(row).none { it is android.widget.CompoundButton }) row = row.parent as View
        views(row).first { it is android.widget.CompoundButton } as android.widget.CompoundButton
    }

    @Test
    fun turningNotificationsOnWithoutTheGrantRequestsThePermission() {
        tapRow("Notifications")
        val master = switchOf(activity.getString(2132017756))
        // Without the grant, the master switch starts unchecked.
        assertTrue(!master.isChecked)
        master.performClick(); idle()
        // Turning it on requests POST_NOTIFICATIONS, as recorded by the activity's shadow.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.POST_NOTIFICATIONS))
    }

    @Test
    fun theDebugScreenMovesStraightOnToInstaInPlaceOfMore() {
        host.navController.navigate(R.id.debugFragment); idle()
        // The debug destination moves on to instaFragment at once.
        assertEquals(R.id.instaFragment, destination())
        // getBackStackEntry throws when moreFragment is no longer on the back stack; runCatching
        // turns that throw into a failure result.
        assertTrue(runCatching { host.navController.getBackStackEntry(R.id.moreFragment) }.isFailure)
    }
}
