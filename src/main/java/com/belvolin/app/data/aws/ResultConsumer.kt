/*
 * Failure callback that always resumes normally, so the awaiting coroutine never throws. Mode 0
 * logs a failed user deletion at info level and yields Unit. Any other mode logs a followed-venues
 * failure as a warning and yields false.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class ResultConsumer(val authImpl: CognitoAuthRepository, val continuation: Continuation<Any?>, val mode: Int) : Consumer<AuthException> {
    override fun accept(error: AuthException) {
        when (mode) {
            0 -> {
                authImpl.logger.info("Amplify user deletion failed: ", error)
                continuation.resumeWith(Result.success(Unit))
            }
            else -> {
                authImpl.logger.warn("Failed to update followed venues: ", error)
                continuation.resumeWith(Result.success(false))
            }
        }
    }
}
