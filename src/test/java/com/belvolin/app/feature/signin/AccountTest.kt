/*
 * Robolectric tests that drive the sign-in screens through MainActivity while calling Amplify.Auth
 * directly to prepare accounts and to check their state afterwards. start resets Amplify, builds
 * the activity and leaves it on the sign-in hub. Each test then clicks through the screens with
 * click, type, clickText and logIn, and waits on navigation or auth state with waitFor. account
 * and amplify create and confirm accounts without the UI, blocking until the auth callback fires.
 * signedIn reads the state the app last published to its auth LiveData.
 */
package com.belvolin.app.feature.signin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.belvolin.app.LocalServers
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.belvolin.app.data.aws.AmplifyIntegration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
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
import java.util.UUID
import java.util.concurrent.CountDownLatch

/**
 * The account jobs from the program's start (More tab → sign-in hub), against the in-memory
 * sign-in stand-in. Each test starts the program as a new process would (see [resetAmplify]) and
 * uses its own e-mail, since the stand-in's accounts are shared by the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountTest {
    private lateinit var activity: MainActivity
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets a fresh random
     * address.
     */
    private val email = "fan-${UUID.randomUUID()}@example.org"
    private val password = "secret-pass-1"

    @Before
    fun start() {
        // The order is servers, then the Amplify reset, then the activity, so the activity is
        // built only after Amplify's process-wide state has been cleared.
        LocalServers.start()
        resetAmplify()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(3)
        (activity.navBottom as BottomNavigationView).selectedItemId = R.id.moreFragment
        idle(1)
        nav.navigate(R.id.action_more_to_sign_in)
        idle(1)
    }

    /** Amplify accepts one configure per process; a fresh program start gets a fresh Amplify. */
    private fun resetAmplify() {
        // Clears Amplify's configuration lock flag through reflection, so configure may run again
        // in the same JVM.
        Amplify::class.java.getDeclaredField("CONFIGURATION_LOCK").apply { isAccessible = true }
            .let { (it.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false) }
        // Drops the cached UserAgent instance.
        com.amplifyframework.util.UserAgent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val categories = Amplify::class.java.getDeclaredField("CATEGORIES").apply { isAccessible = true }.get(null) as Map<*, *>
        val category = com.amplifyframework.core.category.Category::class.java
        // For each category and for Logging, this empties the plugin map, sets the state back to
        // NOT_CONFIGURED and clears the stored initialization result. Plugins added for a previous
        // test are therefore gone before the next start.
        for (c in categories.values + Amplify.Logging) {
            (category.getDeclaredField("plugins").apply { isAccessible = true }.get(c) as MutableMap<*, *>).clear()
            @Suppress("UNCHECKED_CAST")
            (category.getDeclaredField("state").apply { isAccessible = true }.get(c) as java.util.concurrent.atomic.AtomicReference<Any>)
                .set(java.lang.Enum.valueOf(Class.forName("com.amplifyframework.core.category.Category\$State") as Class<out Enum<*>>, "NOT_CONFIGURED"))
            (category.getDeclaredField("categoryInitializationResult").apply { isAccessible = true }.get(c)
                as java.util.concurrent.atomic.AtomicReference<*>).set(null)
        }
    }

    /**
     * Four 250 ms looper steps per second, each with 20 ms of real sleep. idle(0) does nothing at
     * all, so type does not advance the looper.
     */
    private fun idle(seconds: Int = 1) = repeat(seconds * 4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(20)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Checks the condition before each one-second idle, up to 60 times, so it gives up after
        // about 60 s of looper time. The error names the current destination's label, showing
        // where the flow stopped.
        repeat(60) { if (condition()) return; idle() }
        throw AssertionError("timed out: $what (on ${nav.currentDestination?.label})")
    }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private val integration: AmplifyIntegration get() = activity.amplifyIntegration

    /**
     * True only when the auth LiveData holds a value whose authenticated flag is true; a null
     * value counts as signed out.
     */
    private val signedIn get() = integration.authStateLiveData.value?.authenticated == true

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun type(id: Int, text: String) { view<EditText>(id).setText(text); idle(0) }
    private fun click(id: Int) { view<View>(id).performClick(); idle(1) }

    /**
     * Searches the whole view tree for a TextView whose text equals text exactly, without checking
     * visibility.
     */
    private fun onScreen(text: String, v: View = activity.window.decorView): Boolean =
        (v is TextView && v.text?.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { onScreen(text, v.getChildAt(it)) })

    /**
     * Finds the exact text. If it is not on screen, this scrolls the first RecyclerView found in
     * the tree one position at a time from the top, until the text appears or the positions run
     * out. It then clicks the nearest clickable view from the text upwards.
     */
    private fun clickText(text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        fun list(v: View): androidx.recyclerview.widget.RecyclerView? = v as? androidx.recyclerview.widget.RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val rows = list(activity.window.decorView)
        var row = 0
        while (find(activity.window.decorView) == null && rows != null && row < rows.adapter!!.itemCount) {
            rows.scrollToPosition(row++); idle(1)
        }
        // Throws if the text never appeared. If neither the TextView nor any ancestor is
        // clickable, v ends as null and the !! throws.
        var v: View? = find(activity.window.decorView) ?: throw AssertionError("no '$text' on screen")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick(); idle(1)
    }

    /** Blocking call to the sign-in service for fixtures (accounts made as another device would). */
    private fun <T> amplify(call: (com.amplifyframework.core.Consumer<T>, com.amplifyframework.core.Consumer<com.amplifyframework.auth.AuthException>) -> Unit): T {
        var result: Any? = null
        val done = CountDownLatch(1)
        call({ result = it; done.countDown() }, { result = it; done.countDown() })
        done.await()
        if (result is Throwable) throw result as Throwable
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /**
     * Signs the account up and, unless confirmed is false, confirms it with the code
     * AWSCognitoAuthPlugin.getConfirmationCode holds for the address.
     * anUnconfirmedAccountLogsInToTheConfirmationScreen needs an account left unconfirmed.
     */
    private fun account(confirmed: Boolean = true) {
        amplify<Any> { ok, err -> Amplify.Auth.signUp(email, password, com.amplifyframework.auth.options.AuthSignUpOptions.builder().build(), { ok.accept(it) }, err) }
        if (confirmed) amplify<Any> { ok, err ->
            Amplify.Auth.confirmSignUp(email, AWSCognitoAuthPlugin.getConfirmationCode(email), { ok.accept(it) }, err)
        }
    }

    /**
     * Starts from the hub, opens the e-mail login and submits; the caller waits for whatever
     * screen follows.
     */
    private fun logIn(pass: String = password) {
        click(R.id.email_button)
        type(R.id.email, email)
        type(R.id.password, pass)
        click(R.id.sign_in)
    }

    /**
     * Navigates directly to the register screen, fills every field and ticks both acceptance boxes
     * without pressing Next, so tests can check the button state first.
     */
    private fun fillRegisterForm(confirm: String, pass: String = password) {
        nav.navigate(R.id.registerAccountFragment)
        idle(1)
        type(R.id.etIdEmail, email)
        type(R.id.etIdPassword, pass)
        type(R.id.etIdPasswordConfirm, confirm)
        type(R.id.etIdName, "Anna")
        type(R.id.etIdLastName, "Berg")
        click(R.id.cbAcceptTermsOfUse)
        click(R.id.cbAcceptPrivacy)
    }

    @Test
    fun theHubShowsTheSignedOutButtonsAndTheEmailButtonOpensTheLogin() {
        // While signed out the hub shows five buttons and hides two others.
        for (id in listOf(R.id.google_button, R.id.apple_button, R.id.email_button, R.id.guest_button, R.id.no_account_button))
            assertEquals(View.VISIBLE, view<View>(id).visibility)
        for (id in listOf(R.id.facebook_button, R.id.guest_logout_button)) assertEquals(View.GONE, view<View>(id).visibility)
        click(R.id.email_button)
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }

    @Test
    fun theHubsNoAccountButtonOpensTheRegisterScreen() {
        click(R.id.no_account_button)
        assertEquals(R.id.registerAccountFragment, nav.currentDestination?.id)
        assertTrue(view<View>(R.id.btnNext).isShown)
    }

    @Test
    fun socialSignInGoesThroughTheHostedSignInAndItsFailureIsShown() {
        click(R.id.google_button)
        // A failed hosted sign-in must show the generic unknown-error string and leave the user on
        // the hub, signed out.
        waitFor("error shown") { onScreen(activity.getString(R.string.error_unknown)) }
        assertEquals(R.id.moreSignInFragment, nav.currentDestination?.id)
        assertFalse(signedIn)
    }

    @Test
    fun registeringLeadsToTheConfirmationScreen() {
        fillRegisterForm(confirm = "another-pass")
        // While the confirm field differs from the password, Next is disabled. Retyping the
        // matching confirm enables it without leaving the screen.
        assertFalse("passwords differ: Next is refused", view<View>(R.id.btnNext).isEnabled)
        type(R.id.etIdPasswordConfirm, password)
        assertTrue(view<View>(R.id.btnNext).isEnabled)
        click(R.id.btnNext)
        waitFor("confirmation screen") { nav.currentDestination?.id == R.id.confirmAccountFragment }
    }

    @Test
    fun aTooShortPasswordIsRefusedWithTheCodesMessageOnTheField() {
        // Six characters, the same in both fields, so only the password rule can refuse it. The
        // error must appear on the password field's layout, and the screen must stay on register.
        fillRegisterForm(confirm = "short1", pass = "short1")
        click(R.id.btnNext)
        waitFor("field error") { view<TextInputLayout>(R.id.tlIdPassword).error != null }
        assertEquals(activity.getString(R.string.sign_up_password_error), view<TextInputLayout>(R.id.tlIdPassword).error)
        assertEquals(R.id.registerAccountFragment, nav.currentDestination?.id)
    }

    @Test
    fun theMailedCodeConfirmsTheAccountAndSignsIn() {
        fillRegisterForm(confirm = password)
        click(R.id.btnNext)
        waitFor("confirmation screen") { nav.currentDestination?.id == R.id.confirmAccountFragment }
        val first = AWSCognitoAuthPlugin.getConfirmationCode(email)
        // Each resend is expected to change the stored code; waitFor polls until it differs from
        // the first.
        click(R.id.confirm_body) // resend
        waitFor("a new code") { AWSCognitoAuthPlugin.getConfirmationCode(email) != first }
        val second = AWSCognitoAuthPlugin.getConfirmationCode(email)
        // This click comes only one second of looper time after the last resend.
        click(R.id.confirm_body) // again at once: throttled
        assertEquals(second, AWSCognitoAuthPlugin.getConfirmationCode(email))
        // Entering the latest code and continuing must reach home already signed in.
        type(R.id.code, second!!)
        click(R.id.continue_btn)
        waitFor("home") { nav.currentDestination?.id == R.id.homeFragment }
        assertTrue(signedIn)
    }

    @Test
    fun logInWithEmailAndPasswordGoesHomeSignedIn() {
        account()
        logIn()
        waitFor("home") { nav.currentDestination?.id == R.id.homeFragment }
        assertTrue(signedIn)
    }

    @Test
    fun anUnconfirmedAccountLogsInToTheConfirmationScreen() {
        account(confirmed = false)
        logIn()
        // An unconfirmed account's login must route to loginConfirmFragment rather than home.
        waitFor("confirmation") { nav.currentDestination?.id == R.id.loginConfirmFragment }
    }

    @Test
    fun aWrongPasswordIsShownOnThePasswordField() {
        account()
        logIn(pass = "wrong-password")
        // The rejection must appear as the error of the l_password layout, with the user left on
        // the login screen, signed out.
        waitFor("field error") { view<TextInputLayout>(R.id.l_password).error != null }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        assertFalse(signedIn)
    }

    /**
     * Creates a confirmed account, logs in through the UI, and waits until both the auth state and
     * the home destination agree before switching to More.
     */
    private fun logInAndOpenMore() {
        account()
        logIn()
        waitFor("home") { signedIn && nav.currentDestination?.id == R.id.homeFragment }
        (activity.navBottom as BottomNavigationView).selectedItemId = R.id.moreFragment
        idle(1)
    }

    @Test
    fun afterASignInMoresSignInRowOpensTheHubNotHome() {
        logInAndOpenMore()
        // Signing out first makes More show its sign-in row again; that row must then lead to the
        // hub.
        clickText(activity.getString(R.string.more_sign_out))
        waitFor("signed out") { !signedIn }
        clickText(activity.getString(R.string.more_account_sign_in))
        idle(1)
        assertEquals(R.id.moreSignInFragment, nav.currentDestination?.id)
    }

    @Test
    fun signOutFromMore() {
        logInAndOpenMore()
        // Stores a followed team while signed in, so the sign-out can be seen clearing it.
        integration.preferences.setFollowedTeams(setOf("GER"))
        clickText(activity.getString(R.string.more_sign_out))
        waitFor("signed out") { !signedIn }
        // The followed athletes, teams and venues go with the account.
        assertEquals(emptySet<String>(), integration.preferences.getFollowedTeams())
        // Signing in directly with the same password must still succeed, so signing out leaves the
        // account in place.
        assertTrue("still an account", runCatching { amplify<Any> { ok, err -> Amplify.Auth.signIn(email, password, { ok.accept(it) }, err) } }.isSuccess)
    }

    @Test
    fun deleteAccountFromMore() {
        logInAndOpenMore()
        clickText(activity.getString(R.string.more_delete_account))
        waitFor("signed out") { !signedIn }
        // After deletion the same sign-in must fail; runCatching catches the exception amplify
        // rethrows.
        val refused = runCatching { amplify<Any> { ok, err -> Amplify.Auth.signIn(email, password, { ok.accept(it) }, err) } }
        assertTrue("the account is gone", refused.isFailure)
    }

    @Test
    fun followedAthletesTeamsAndVenuesAreKeptInTheAccount() {
        account()
        // Followed on another device: the account already holds the lists.
        amplify<Any> { ok, err -> Amplify.Auth.signIn(email, password, { ok.accept(it) }, err) }
        // Each attribute goes in with its own blocking update; the athletes attribute holds two
        // ids separated by a comma.
        for ((key, value) in listOf("custom:FollowedAthletes" to "BTGER1,BTNOR2", "custom:FollowedTeams" to "GER",
                "custom:FollowedVenues" to "OBERHOF"))
            amplify<Any> { ok, err -> Amplify.Auth.updateUserAttribute(AuthUserAttribute(AuthUserAttributeKey.custom(key), value), { ok.accept(it) }, err) }
        // signOut reports through one callback, so only ok is passed on.
        amplify<Any> { ok, _ -> Amplify.Auth.signOut { ok.accept(it) } }

        logIn()
        waitFor("home") { signedIn && nav.currentDestination?.id == R.id.homeFragment }
        val prefs = integration.preferences
        // After the UI login the app's preferences must hold the account's lists, with the
        // comma-separated value split into a set of two ids.
        assertEquals(setOf("BTGER1", "BTNOR2"), prefs.getAthletes())
        assertEquals(setOf("GER"), prefs.getTeams())
        assertEquals(setOf("OBERHOF"), prefs.getVenues())

        var sent: Result<Unit>? = null
        // The callback receives a Result, and waitFor polls until it has been set.
        integration.updateFollowedAthletes(setOf("BTSWE3")) { sent = it }
        waitFor("athletes sent") { sent != null }
        assertTrue(sent!!.isSuccess)
        val attributes = amplify<List<AuthUserAttribute>> { ok, err -> Amplify.Auth.fetchUserAttributes(ok, err) }
        // single needs exactly one FollowedAthletes attribute, and its value must be the new id
        // alone, so the update replaces the list rather than adding to it.
        assertEquals("BTSWE3", attributes.single { it.key.keyString == "custom:FollowedAthletes" }.value)
    }
}
