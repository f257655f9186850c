/*
 * Forwards authentication calls to a CognitoAuthRepository that is prepared elsewhere in the
 * background. Each suspend method first gets the repository through awaitImplementation, so
 * callers may start before setup ends and will wait for it. Resending codes and deleting accounts
 * call Amplify.Auth directly and bridge its callbacks into a coroutine with consumer objects. The
 * attribute updates do not suspend: each starts its own coroutine on the main thread and reports
 * through onComplete.
 */
package com.belvolin.app.data.aws

import androidx.fragment.app.FragmentActivity
import callbacks.DeleteUserConsumer
import com.amplifyframework.core.Amplify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.suspendCoroutine

class AmplifyAuthService {

    /**
     * Set from outside. While this job runs, awaitImplementation waits on it, so implementation
     * should be assigned before the job completes.
     */
    var plugin: Job? = null
    var implementation: CognitoAuthRepository? = null

    /**
     * Returns implementation once it is ready. If the job is still running after 5000 ms, the wait
     * gives up quietly, and a null implementation then throws with running=true. A finished job
     * gives running=false, and no job at all gives running=null.
     */
    suspend fun awaitImplementation(): CognitoAuthRepository {
        // Wait at most five seconds for initialization, then check the implementation
        val p = plugin
        if (p != null) {
            // withTimeoutOrNull returns null on timeout instead of throwing, so a slow setup ends
            // in the check below rather than in a TimeoutCancellationException.
            withTimeoutOrNull(5000) {
                 p.join()
            }
        }

        return implementation ?: throw IllegalArgumentException("No implementation found. running=${plugin?.isActive}")
    }

    suspend fun confirmSignUp(email: String, code: String, password: String) =
        awaitImplementation().confirmSignUp(email, code, password)

    /**
     * Returns whatever fetchFollowedPreferences yields from the repository.
     */
    suspend fun getCurrentUser() = awaitImplementation().fetchFollowedPreferences()
    
    suspend fun signInWithSocialProvider(
        provider: SocialProvider,
        activity: FragmentActivity
    ) = awaitImplementation().signInWithSocialProvider(provider, activity)
    
    suspend fun logout() {
        awaitImplementation().signOutUser()
    }
    
    suspend fun signIn(email: String, password: String) =
        awaitImplementation().signIn(email, password)
    
    suspend fun signUpWithAttributes(
        email: String,
        password: String,
        phoneNumber: String,
        country: String,
        firstName: String?,
        lastName: String?,
        preferredLanguage: String?
    ) = awaitImplementation().signUpUser(
        email, password, phoneNumber, country, firstName, lastName, preferredLanguage
    )
    
    /**
     * The repository is awaited only so it can be handed to the failure consumer. The coroutine
     * stays suspended until one of the two consumers resumes it.
     */
    suspend fun resendConfirmationCode(email: String) {
        val impl = awaitImplementation()
        suspendCoroutine<Unit> { cont ->
            Amplify.Auth.resendSignUpCode(
                email,
                ResendCodeConsumer(cont),
                ResendCodeFailureConsumer<Unit>(impl, cont)
            )
        }
    }
    
    /**
     * On failure, ResultConsumer with mode 0 logs and resumes with Unit, so a failed deletion
     * returns normally.
     */
    suspend fun deleteAccount() {
        val impl = awaitImplementation()
        suspendCoroutine<Any?> { cont ->
            Amplify.Auth.deleteUser(DeleteUserConsumer(impl, cont), ResultConsumer(impl, cont, 0))
        }
    }

    // The names the screens call.

    suspend fun registerUser(email: String?, password: String?, code: String?) =
        confirmSignUp(email.orEmpty(), code.orEmpty(), password.orEmpty())

    /**
     * signUpUser receives dateOfBirth before gender, the reverse of the order in this signature.
     */
    suspend fun signUp(
        email: String,
        password: String,
        givenName: String,
        familyName: String,
        country: String?,
        gender: String?,
        dateOfBirth: String?,
    ) = awaitImplementation().signUpUser(email, password, givenName, familyName, country, dateOfBirth, gender)

    suspend fun resendSignUpCode(email: String) = resendConfirmationCode(email)

    suspend fun signOut() = logout()

    // Attribute updates: each runs in the background; a failure or a missing implementation
    // reaches onComplete as false.

    fun updateCustomAttribute(attribute: CustomAttribute, values: List<String>, onComplete: (Boolean) -> Unit) {
        // Each call builds a fresh scope with no parent job, so the update is not cancelled when
        // the caller goes away.
        CoroutineScope(Dispatchers.Main + CallFailureHandler(this, onComplete)).launch {
            UpdateCustomAttributeLambda(this@AmplifyAuthService, onComplete, attribute, values) { onComplete(it as Boolean) }()
        }
    }

    /**
     * onComplete goes to the lambda twice: once beside the service and once as the last argument.
     */
    fun updateFollowedAthletes(athletes: Set<String>, onComplete: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.Main + CallFailureHandler(this, onComplete)).launch {
            UpdateFollowedAthletesLambda(this@AmplifyAuthService, onComplete, athletes, onComplete)()
        }
    }

    fun updateFollowedTeams(teams: Set<String>, onComplete: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.Main + CallFailureHandler(this, onComplete)).launch {
            UpdateFollowedTeamsLambda(this@AmplifyAuthService, onComplete, teams, onComplete)()
        }
    }

    fun updateFollowedVenues(venues: Set<String>, onComplete: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.Main + CallFailureHandler(this, onComplete)).launch {
            UpdateFollowedVenuesLambda(this@AmplifyAuthService, onComplete, venues, onComplete)()
        }
    }
}
