/*
 * Walks a new user through onboarding in MainActivity under Robolectric, from the launcher start
 * to home, with a paused main looper and local servers. The to... helpers chain, each calling the
 * one before and then tapping on to the next step, so a test reaches any step through a single
 * call. idleUntil advances fake time in 100 ms steps with short real sleeps between checks.
 * Choices are verified through the preferences read from the DI component.
 */
package com.belvolin.app.feature.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.di.DataComponent
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The onboarding as a new user goes through it, from the launcher start of MainActivity. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnboardingTest {
    /**
     * The controller, not only the activity, is kept so close can drive the activity to destroyed.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        LocalServers.start()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        // setup() takes the activity through resume; the rest of start-up runs in the tests'
        // idleUntil calls.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The app is closed, so lists still loading lay out no rows once the next test has begun. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private val nav get() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Idles the main looper (background loads in between) until [done], at most about ten seconds. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 100 rounds of 100 ms fake time and 50 ms real sleep. It returns quietly even when
        // done never holds, so callers assert the state afterwards.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun at(id: Int) = nav.currentDestination?.id == id
    private fun view(id: Int): View = activity.findViewById(id)
    /**
     * idleUntil { true } idles a single 100 ms step after the click.
     */
    private fun click(id: Int) { view(id).performClick(); idleUntil { true } }
    /**
     * Preferences come from a DataComponent built on the application's generated component.
     */
    private fun prefs() = DataComponent(ApplicationProvider.getApplicationContext<BaseApplication>()
        .generatedComponent() as AppComponent).preferencesProvider.get()

    private fun toVideo() = idleUntil { at(R.id.videoScreenFragment) }
    /**
     * The intro video is passed with its skip button.
     */
    private fun toWelcome() { toVideo(); click(R.id.skip_video_button); idleUntil { at(R.id.welcomeFragment) } }
    private fun toCountries() {
        toWelcome()
        // Three continues go through the welcome steps to the describeFavourites destination.
        repeat(3) { click(R.id.continue_button) }
        idleUntil { at(R.id.describeFavourites) }
        click(R.id.button)
        idleUntil { at(R.id.favoriteCountrySelectionFragment) }
    }
    private fun countryRows(): RecyclerView = view(R.id.rv_countries) as RecyclerView
    private fun toAthletes() {
        toCountries()
        // Skipping leaves no country followed, which skippingTheCountriesFollowsNone checks.
        click(R.id.btn_skip)
        idleUntil { at(R.id.favoriteValvoBexFragment) }
    }
    private fun toNotifications() {
        toAthletes()
        click(R.id.continue_button)
        idleUntil { at(R.id.onboardingNotificationsFragment) }
    }
    private fun toNewsletter() {
        toNotifications()
        // The secondary button moves on to the newsletter step without the permission request that
        // the primary button makes.
        click(R.id.secondary_button)
        idleUntil { at(R.id.onboardingNewsletterFragment) }
    }

    @Test
    fun theSplashLeadsToTheIntroVideoOfTheFirstClip() {
        toVideo()
        assertTrue(at(R.id.videoScreenFragment))
        val video = shadowOf(view(R.id.video) as VideoView)
        // The video URI must end in /raw/ followed by the raw resource id of first.
        assertTrue(video.videoURIString.endsWith("/raw/" + R.raw.first))
    }

    @Test
    fun theVideosEndLeadsOnToTheWelcome() {
        toVideo()
        // Fires the completion listener by hand, as if the clip had ended.
        shadowOf(view(R.id.video) as VideoView).onCompletionListener.onCompletion(null)
        idleUntil { at(R.id.welcomeFragment) }
        assertTrue(at(R.id.welcomeFragment))
    }

    @Test
    fun welcomeStepsGoBackAndShowTheTermsLink() {
        toWelcome()
        // The same TextView is read across steps, so its text changes in place.
        val text = view(R.id.terms_and_conditions_text) as TextView
        val first = text.text.toString()
        click(R.id.continue_button)
        click(R.id.continue_button)
        // After two continues the text carries exactly one URLSpan; single() fails on none or on
        // more.
        val links = (text.text as Spanned).getSpans(0, text.text.length, URLSpan::class.java)
        assertEquals("https://app.example/terms", links.single().url)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { true }
        // Two backs restore the first step's text while staying on the welcome destination.
        assertEquals(first, text.text.toString())
        assertTrue(at(R.id.welcomeFragment))
    }

    @Test
    fun theChosenCountryIsFollowedAfterContinue() {
        toCountries()
        // More than four children, so child index 3 exists.
        idleUntil { countryRows().childCount > 4 }
        val row = countryRows().getChildAt(3) as android.view.ViewGroup
        // The row at child index 3 must have two children; the first is clicked to choose the
        // country.
        assertEquals(2, row.childCount)
        row.getChildAt(0).performClick()
        click(R.id.btn_continue)
        idleUntil { at(R.id.favoriteValvoBexFragment) }
        assertTrue(at(R.id.favoriteValvoBexFragment))
        // Exactly one country is followed once continue is pressed.
        assertEquals(1, prefs().getFollowedCountries().size)
    }

    @Test
    fun skippingTheCountriesFollowsNone() {
        toAthletes()
        assertTrue(at(R.id.favoriteValvoBexFragment))
        assertTrue(prefs().getFollowedCountries().isEmpty())
    }

    @Test
    fun aChosenAthleteIsKeptAndTheScreenGoesOn() {
        toAthletes()
        val list = view(R.id.favorite_valvo_bex_list) as RecyclerView
        // Waits until a follow button is laid out in the list.
        idleUntil { withText(list, activity.getString(R.string.btn_follow_follow)).isNotEmpty() }
        assertTrue(withText(list, activity.getString(R.string.search_suggested_athletes_title)).isNotEmpty())
        // The first follow button in tree order is tapped.
        val follow = withText(list, activity.getString(R.string.btn_follow_follow)).first()
        follow.performClick()
        click(R.id.continue_button)
        idleUntil { at(R.id.onboardingNotificationsFragment) }
        assertTrue(at(R.id.onboardingNotificationsFragment))
        // Exactly one athlete is followed after continuing.
        assertEquals(1, prefs().getFollowedAthletes().size)
    }

    /**
     * Depth-first search for TextViews whose text matches exactly; unlike the isShown filters
     * elsewhere, it includes hidden views.
     */
    private fun withText(v: View, text: String): List<View> = when (v) {
        is TextView -> if (v.text.toString() == text) listOf(v) else emptyList()
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { withText(v.getChildAt(it), text) }
        else -> emptyList()
    }

    @Test
    fun notificationsAskForThePermissionThenGoOn() {
        toNotifications()
        click(R.id.primary_button)
        val request = shadowOf(activity).lastRequestedPermission
        // The request must ask for POST_NOTIFICATIONS alone.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Robolectric records the request but sends no answer, so the grant is delivered by
        // calling onRequestPermissionsResult directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleUntil { at(R.id.onboardingNewsletterFragment) }
        assertTrue(at(R.id.onboardingNewsletterFragment))
    }

    @Test
    fun theNewsletterPageOpensAndTheSignInFollows() {
        toNewsletter()
        click(R.id.primary_button)
        idleUntil { at(R.id.onboardingSignInFragment) }
        // The newsletter page goes out as an intent recorded on the application, while onboarding
        // moves on to sign-in.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.endsWith("/newsletter"))
        assertTrue(at(R.id.onboardingSignInFragment))
    }

    @Test
    fun aGuestEndsOnHomeWithTheBottomNavigation() {
        toNewsletter()
        click(R.id.secondary_button)
        idleUntil { at(R.id.onboardingSignInFragment) }
        click(R.id.guest_button)
        idleUntil { at(R.id.homeFragment) }
        assertTrue(at(R.id.homeFragment))
        // After the guest choice lands on home, the bottom navigation is visible.
        assertEquals(View.VISIBLE, (activity.navBottom as View).visibility)
    }
}
