/*
 * Logs a failed Amplify attribute update as a warning and resumes the waiting coroutine with false
 * instead of throwing.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateFollowedAthletesFailureConsumer<T>(
    val cloud: CognitoAuthRepository,
    val resumer: Continuation<Boolean>
) : Consumer<AuthException> {

    override fun accept(error: AuthException) {

        cloud.logger.warn("Failed to update followed athletes: ", error)
        // The error goes no further than the log; the suspended caller only sees false.
        resumer.resume(false)
    }
}
