package com.belvolin.app.data.aws

import androidx.fragment.app.FragmentActivity
import callbacks.DeleteUserConsumer
import com.amplifyframework.core.Amplify
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.suspendCoroutine

class AmplifyAuthService {

    var plugin: Job? = null
    var implementation: CognitoAuthRepository? = null

    /**
     * Waits only when a plugin job is set. A timeout is not an error: after it, the call succeeds
     * or fails only on whether implementation has been assigned, and it throws if that is still
     * null.
     */
    suspend fun awaitImplementation(): CognitoAuthRepository {
        // Wait at most five seconds for initialization, then check the implementation
        val p = plugin
        if (p != null) {
            withTimeoutOrNull(5000) {
                 p.join()
            }
        }

        return implementation ?: throw IllegalArgumentException("No implementation found. running=${plugin?.isActive}")
    }

    suspend fun signIn(email: String, password: String, prevEmail: String) = 
        awaitImplementation().confirmSignUp(email, password, prevEmail)

    suspend fun getCurrentUser() = awaitImplementation().fetchFollowedPreferences()
    
    suspend fun signInWithSocialProvider(
        provider: SocialProvider,
        activity: FragmentActivity
    ) = awaitImplementation().signInWithSocialProvider(provider, activity)
    
    suspend fun logout() {
        awaitImplementation().signOutUser()
    }
    
    suspend fun confirmSignUp(email: String, code: String) = 
        awaitImplementation().signIn(email, code)
    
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
    
    suspend fun resendConfirmationCode(email: String) {
        val impl = awaitImplementation()
        // Suspends until one of the two consumers resumes cont.
        suspendCoroutine<Any?> { cont ->
            Amplify.Auth.resendSignUpCode(
                email,
                ResendCodeConsumer(cont),
                ResendCodeErrorConsumer(impl, cont)
            )
        }
    }
    
    suspend fun deleteAccount() {
        val impl = awaitImplementation()
        // A failed deletion is logged by ResultConsumer in mode 0 and resumes with Unit, so
        // deleteAccount never throws for it.
        suspendCoroutine<Any?> { cont ->
            Amplify.Auth.deleteUser(DeleteUserConsumer(impl, cont), ResultConsumer(impl, cont, 0))
        }
    }
}
