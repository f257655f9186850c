/*
 * Failure callback for social sign-in. It logs the error, marks loginStatus as not signed in, and
 * resumes the waiting coroutine with the exception, so the exception is rethrown there.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class SocialSignInErrorConsumer(val impl: CognitoAuthRepository, val continuation: Continuation<Boolean?>) : Consumer<AuthException> {
    override fun accept(e: AuthException) {
        impl.logger.debug("Login with Social Media failed: ", e)
        impl.loginStatus.value = AuthState.FlaggedState(false)
        continuation.resumeWith(Result.failure(e))
    }
}
