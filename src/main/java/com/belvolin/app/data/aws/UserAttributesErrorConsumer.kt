/*
 * Failure callback for fetching user attributes. It logs a warning, marks loginStatus as not
 * signed in, and resumes with null instead of an error, so the caller continues without
 * attributes.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class UserAttributesErrorConsumer(val impl: CognitoAuthRepository, val continuation: Continuation<Unit?>) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        impl.logger.warn("Failed to fetch user attributes even though should be signed in: ", error)
        impl.loginStatus.value = AuthState.FlaggedState(false)
        continuation.resumeWith(Result.success(null))
    }
}
