/*
 * Wraps Amplify's callback-based Cognito auth calls in suspend functions and keeps the app's
 * sign-in state and its followed athletes, teams and venues in step with the user's Cognito
 * attributes. Sign-up, confirmation and both sign-in paths end in fetchFollowedPreferences. That
 * method publishes the signed-in email to the shared LiveData, merges the comma-separated follow
 * lists with local preferences and pushes the result to the Pinpoint targeting client. Each
 * sign-in first signs out any current user, which resets the LiveData and the local follow lists.
 * The update methods write one follow list back to Cognito on an IO coroutine, but only while the
 * LiveData reports an authenticated state.
 */
package com.belvolin.app.data.aws

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.Amplify
import valvobex.VenueFollowCallback
import com.belvolin.app.data.aws.AmplifyIntegration.AuthOutcome
import app.prefs.AthletesCallback
import app.prefs.PreferencesBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no state beyond the injected LiveData, preferences and targeting client; every targeting
 * step is skipped when the client is null.
 */
class CognitoAuthRepository(
    private val _loginStatus: MutableLiveData<AuthState>,
    val preferences: PreferencesBackend,
    private val targetingClient: TargetingClient?
) {

    val logger: Logger by lazy { LoggerFactory.getLogger(javaClass) }

    /**
     * Returns the same mutable LiveData instance this class writes to, so holders of it can also
     * set it.
     */
    val loginStatus: MutableLiveData<AuthState>
        get() = _loginStatus

    /** The signed-in user, or null when nobody is signed in. */
    private suspend fun currentUserOrNull(): AuthUser? = suspendCoroutine { continuation ->
        Amplify.Auth.getCurrentUser({ continuation.resume(it) }, { continuation.resume(null) })
    }

    /**
     * Confirms the emailed code, then on DONE signs in with the given password, so a confirmed
     * account ends up signed in with its follow lists loaded; a rejected code surfaces as the
     * thrown Amplify error, not as FAIL.
     */
    suspend fun confirmSignUp(email: String, token: String, password: String): AuthOutcome {
        val confirmSignUpResult: AuthSignUpStep = suspendCoroutine { continuation ->
            Amplify.Auth.confirmSignUp(
                email, token,
                {
                    continuation.resume(it.nextStep.signUpStep)
                },
                {
                    continuation.resumeWithException(it)
                })
        }
        return when (confirmSignUpResult) {
            AuthSignUpStep.DONE -> {
                val signInResult = signIn(email, password)
                signInResult
            }
            AuthSignUpStep.CONFIRM_SIGN_UP_STEP -> AuthOutcome.REQUIRES_EMAIL_VERIFICATION
            else -> AuthOutcome.FAIL

        }
    }

    /**
     * @return boolean, true if the operation was successful, false otherwise
     */
    suspend fun fetchFollowedPreferences(): Boolean {
        // Amplify's failure callback resumes with an exception, so a fetch error throws out of
        // this method rather than returning false; the null check below only covers a null list.
        val attributes: List<AuthUserAttribute>? = suspendCoroutine { continuation ->
            Amplify.Auth.fetchUserAttributes(
                { attributes -> continuation.resume(attributes) },
                { continuation.resumeWithException(it) }
            )
        }
        attributes ?: return false
        val emailAttr =
            attributes.findAttributeValue(AuthUserAttributeKey.email())
        // MutableLiveData.value must be set on the main thread, so this method and every sign-in
        // path that reaches it need a main-thread caller; the email is null when the attribute is
        // absent.
        _loginStatus.value =
            AuthState.AuthenticatedState(emailAttr)

        val athletesAttrString =
            attributes.findAttributeValue(AuthUserAttributeKey.custom("custom:FollowedAthletes"))
                ?: ""
        logger.debug("Athletes from user attributes: $athletesAttrString")
        // Example: "a,,b" splits to [a, "", b] and filters to {a, b}; a blank string gives an
        // empty set without splitting.
        val athletesFromAttributes =
            if (athletesAttrString.isBlank()) emptySet() else athletesAttrString.split(",")
                .filter { it.isNotBlank() }.toSet()
        // if no saved athletes found, then use saved preference
        preferences.apply {
            // With no local athletes, the union is stored, committed and written back to Cognito,
            // and a failing write throws out of this method; otherwise the local set is replaced
            // by the Cognito set, with no commit and no write-back.
            if (athletesCount() < 1) {
                setAthletes(athletesFromAttributes + getAthletes())
                commitAthletes()
                saveFollowedAthletes(getAthletes())
            } else {
                setAthletes(athletesFromAttributes)
            }
        }

        val teamsAttrString =
            attributes.findAttributeValue(AuthUserAttributeKey.custom("custom:FollowedTeams"))
                ?: ""
        logger.debug("Teams from user attributes: $teamsAttrString")

        val teamsFromAttributes =
            if (teamsAttrString.isBlank()) emptySet() else teamsAttrString.split(",")
                .filter { it.isNotBlank() }.toSet()

        preferences.apply {
            // Teams follow the same merge-or-replace rule as athletes.
            if (teamsCount() < 1) {
                setTeams(teamsFromAttributes + getTeams())
                commitTeams()
                saveFollowedTeams(getTeams())
            } else {
                setTeams(teamsFromAttributes)
            }
        }

        // Unlike the two values above, this one stays nullable, hence the isNullOrBlank check
        // below.
        val venuesAttrString =
            attributes.findAttributeValue(AuthUserAttributeKey.custom("custom:FollowedVenues"))
        logger.debug("Venues from user attributes: $venuesAttrString")

        val venuesFromAttributes =
            if (venuesAttrString.isNullOrBlank()) emptySet() else venuesAttrString.split(",")
                .filter { it.isNotBlank() }.toSet()

        preferences.apply {
            if (venuesCount() < 1) {
                setVenues(venuesFromAttributes + getVenues())
                commitVenues()
                saveFollowedVenues(getVenues())
            } else {
                setVenues(venuesFromAttributes)
            }
        }

        // The profile gets the preference sets as they stand after the merge, so targeting matches
        // what the app holds locally.
        targetingClient?.apply {
            addAttribute(CustomAttribute.FOLLOWED_ATHLETES.value, preferences.getAthletes().toList())
            addAttribute(CustomAttribute.FOLLOWED_TEAMS.value, preferences.getTeams().toList())
            addAttribute(CustomAttribute.FOLLOWED_VENUES.value, preferences.getVenues().toList())
            updateEndpointProfile()
        }
        return true
    }

    suspend fun signIn(email: String, password: String): AuthOutcome {
        // Signing out first goes through signOutUser, which resets the LiveData and the local
        // follow lists before the new user's attributes are fetched.
        currentUserOrNull()?.let { signOutUser() }
        val signInResult: AuthOutcome = suspendCoroutine { continuation ->
            Amplify.Auth.signIn(
                email,
                password,
                { signInResult ->
                    when (signInResult.nextStep.signInStep) {
                        AuthSignInStep.DONE -> {
                            continuation.resume(AuthOutcome.SUCCESS)
                        }
                        AuthSignInStep.CONFIRM_SIGN_UP -> continuation.resume(AuthOutcome.REQUIRES_EMAIL_VERIFICATION)
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE,
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_TOTP_CODE,
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_CUSTOM_CHALLENGE,
                        AuthSignInStep.CONTINUE_SIGN_IN_WITH_MFA_SELECTION,
                        AuthSignInStep.CONTINUE_SIGN_IN_WITH_TOTP_SETUP,
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD,
                        AuthSignInStep.RESET_PASSWORD -> {
                            continuation.resume(AuthOutcome.FAIL)
                        }
                    }
                },
                SignInErrorConsumer(this, continuation),
            )
        }
        // If it is not a successful outcome, return immediately before getting
        // further user data
        if (signInResult != AuthOutcome.SUCCESS) return signInResult
        // A successful sign-in still reports FAIL when the attribute fetch returns false.
        if (!fetchFollowedPreferences()) return AuthOutcome.FAIL
        return signInResult
    }

    /**
     * Reports the outcome only as true or false; an error from the web UI is thrown from the
     * Amplify failure callback.
     */
    suspend fun signInWithSocialProvider(provider: SocialProvider, activity: Activity): Boolean {
        currentUserOrNull()?.let { signOutUser() }
        val success: Boolean = suspendCoroutine { continuation ->
            Amplify.Auth.signInWithSocialWebUI(
                when (provider) {
                    SocialProvider.FACEBOOK -> AuthProvider.facebook()
                    SocialProvider.GOOGLE -> AuthProvider.google()
                    SocialProvider.APPLE -> AuthProvider.apple()
                },
                activity,
                { signInResult ->
                    when (signInResult.nextStep.signInStep) {
                        AuthSignInStep.DONE -> {
                            continuation.resume(true)
                        }
                        AuthSignInStep.CONFIRM_SIGN_UP,
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_CUSTOM_CHALLENGE,
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD,
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE,
                        AuthSignInStep.CONFIRM_SIGN_IN_WITH_TOTP_CODE,
                        AuthSignInStep.CONTINUE_SIGN_IN_WITH_MFA_SELECTION,
                        AuthSignInStep.CONTINUE_SIGN_IN_WITH_TOTP_SETUP,
                        AuthSignInStep.RESET_PASSWORD -> {
                            continuation.resume(false)
                        }

                    }
                },
                {
                    continuation.resumeWithException(it)
                }
            )
        }
        if (!success) return false

        // Gathers the email and follow status from Cognito.
        return fetchFollowedPreferences()
    }

    suspend fun signOutUser() {
        // Waits for the sign-out callback whatever its result holds, then always clears the local
        // state below.
        suspendCoroutine { continuation ->
            Amplify.Auth.signOut { continuation.resume(Unit) }
        }
        // Signed out: the status and the followed athletes, teams and venues are cleared, as on a failed sign-out.
        _loginStatus.value = AuthState.FlaggedState(false)
        // Athletes and venues are cleared through dedicated preference calls, while teams are
        // reset by setting an empty set and committing it.
        preferences.clearFollowedAthletes(emptyList())
        preferences.setTeams(emptySet())
        preferences.commitTeams()
        preferences.clearFollowedVenues(emptyList())
    }

    suspend fun signUpUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        country: String?,
        birthday: String?,
        gender: String?,
    ): AuthOutcome {
        // listOfNotNull drops the optional attributes that are null; for example, a null country
        // sends only email, the names and any birthday or gender.
        val attributes = listOfNotNull(
            AuthUserAttribute(AuthUserAttributeKey.email(), email),
            AuthUserAttribute(AuthUserAttributeKey.givenName(), firstName),
            AuthUserAttribute(AuthUserAttributeKey.familyName(), lastName),
            country?.let { AuthUserAttribute(AuthUserAttributeKey.custom("custom:country"), it) },
            birthday?.let { AuthUserAttribute(AuthUserAttributeKey.birthdate(), it) },
            gender?.let { AuthUserAttribute(AuthUserAttributeKey.gender(), it) },
        )
        val signUpResult: AuthSignUpStep = suspendCoroutine { continuation ->
            Amplify.Auth.signUp(
                email,
                password,
                AuthSignUpOptions.builder().userAttributes(attributes).build(),
                {
                    continuation.resume(it.nextStep.signUpStep)
                },
                {
                    SignUpFailureConsumer<AuthSignUpStep>(this, continuation).accept(it)
                },
            )
        }

        // DONE signs in right away; CONFIRM_SIGN_UP_STEP leaves the user to call confirmSignUp
        // with the emailed code.
        return when (signUpResult) {
            AuthSignUpStep.DONE -> {
                val signInResult = signIn(email, password)
                signInResult
            }
            AuthSignUpStep.CONFIRM_SIGN_UP_STEP -> {
                AuthOutcome.REQUIRES_EMAIL_VERIFICATION
            }
        }
    }

    /**
     * Adds the values under the attribute's key, pushes the endpoint profile, then reports true to
     * onCompleted.
     */
    fun updateTargetingAttribute(
        attribute: CustomAttribute,
        values: List<String>,
        onCompleted: (Boolean) -> Unit
    ) {
        targetingClient?.apply {
            addAttribute(attribute.value, values)
            updateEndpointProfile()
            onCompleted.invoke(true)
        }
    }

    suspend fun saveFollowedAthletes(athletes: Set<String>): AuthOutcome {
        // The ids are joined with commas and cut to fit the attribute limit, so a very long set
        // may be stored with its last ids dropped.
        val value = athletes.joinToString(",").truncateAttributeValue()
        val attribute =
            AuthUserAttribute(AuthUserAttributeKey.custom("custom:FollowedAthletes"), value)
        // Resumes with SUCCESS or throws the Amplify error; it never returns FAIL.
        return suspendCoroutine { continuation ->
            Amplify.Auth.updateUserAttribute(
                attribute,
                {
                    logger.debug("Followed athletes saved as $value")
                    continuation.resume(AuthOutcome.SUCCESS)
                },
                {
                    logger.error("Can't save followed athletes: $it")
                    continuation.resumeWithException(it)
                }
            )
        }
    }

    fun updateFollowedAthletes(athletes: Set<String>, onCompleted: AthletesCallback) {
        // A null LiveData value counts as not signed in.
        if (_loginStatus.value?.authenticated == true) {
            // The save runs on an IO coroutine, and onCompleted is called on that thread. If the
            // save throws, onCompleted gets false.
            CoroutineScope(Dispatchers.IO).launch {
                onCompleted.invoke(runCatching { saveFollowedAthletes(athletes) }.isSuccess)
            }
        } else {
            logger.debug("Not signed in, do not update")
            onCompleted.invoke(false)
        }
    }

    suspend fun saveFollowedTeams(teams: Set<String>): AuthOutcome {
        val value = teams.joinToString(",").truncateAttributeValue()
        val attribute =
            AuthUserAttribute(AuthUserAttributeKey.custom("custom:FollowedTeams"), value)
        return suspendCoroutine { continuation ->
            Amplify.Auth.updateUserAttribute(
                attribute,
                {
                    logger.debug("Followed teams saved as $value")
                    continuation.resume(AuthOutcome.SUCCESS)
                },
                {
                    logger.error("Can't save followed teams: $it")
                    continuation.resumeWithException(it)
                }
            )
        }
    }

    fun updateFollowedTeams(teams: Set<String>, onCompleted: AthletesCallback) {
        // Uses the same check and IO pattern as updateFollowedAthletes, but for teams.
        if (_loginStatus.value?.authenticated == true) {
            CoroutineScope(Dispatchers.IO).launch {
                onCompleted.invoke(runCatching { saveFollowedTeams(teams) }.isSuccess)
            }
        } else {
            logger.debug("Not signed in, do not update")
            onCompleted.invoke(false)
        }
    }

    companion object {
        // Cuts the value to the attribute length limit, dropping the last, partly cut id
        @JvmStatic
        private fun String.truncateAttributeValue(): String {
            // Example: a 3000-character value is cut to its first 2048 characters, then cut again
            // before the last comma, so no id is stored half cut.
            if (length < 2048) return this
            val truncated = this.take(2048)
            val edit = truncated.substring(0, truncated.lastIndexOf(','))
            return edit
        }

        private fun List<AuthUserAttribute>.findAttributeValue(key: AuthUserAttributeKey): String? {
            // Matches on key equality and returns the first match's value, or null if no attribute
            // has the key.
            return find { it.key == key }?.value
        }
    }

    suspend fun saveFollowedVenues(venues: Set<String>): AuthOutcome {
        // Uses the same join, truncate and update steps as saveFollowedAthletes, under the venues
        // key.
        val value = venues.joinToString(",").truncateAttributeValue()
        val attribute =
            AuthUserAttribute(AuthUserAttributeKey.custom("custom:FollowedVenues"), value)
        return suspendCoroutine { continuation ->
            Amplify.Auth.updateUserAttribute(
                attribute,
                {
                    logger.debug("Followed venues saved as $value")
                    continuation.resume(AuthOutcome.SUCCESS)
                },
                {
                    logger.error("Can't save followed venues: $it")
                    continuation.resumeWithException(it)
                }
            )
        }
    }

    fun updateFollowedVenues(venues: Set<String>, onCompleted: VenueFollowCallback) {
        // Reports false at once when not authenticated; otherwise it reports the save outcome from
        // the IO thread.
        if (_loginStatus.value?.authenticated == true) {
            CoroutineScope(Dispatchers.IO).launch {
                onCompleted.invoke(runCatching { saveFollowedVenues(venues) }.isSuccess)
            }
        } else {
            logger.debug("Not signed in, do not update followed venues to cognito")
            onCompleted.invoke(false)
        }
    }


}
