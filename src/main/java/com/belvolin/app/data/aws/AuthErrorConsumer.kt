/*
 * Turns an Amplify auth error into the result of a suspended coroutine, with the outcome chosen by
 * mode. With mode 0, an unconfirmed-user error resumes the caller successfully with the
 * confirm-sign-up step, and any other error resumes it with that exception. Every other mode logs
 * a warning and resumes with false.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class AuthErrorConsumer(
    private val cloud: CognitoAuthRepository,
    private val callback: Continuation<Any?>,
    private val mode: Int,
) : Consumer<AuthException> {

    override fun accept(ex: AuthException) {
        when (mode) {
            0 -> {
                cloud.logger.debug("Confirm failed: ", ex)
                when (ex) {
                    is UserNotConfirmedException -> {
                        // An unconfirmed user continues with the sign-up confirmation step.
                        val result = Result.success(AuthSignUpStep.CONFIRM_SIGN_UP_STEP)
                        callback.resumeWith(result)
                    }
                    else -> callback.resumeWith(Result.failure(ex))
                }
            }
            else -> {
                cloud.logger.warn("Failed to update followed teams: ", ex)
                val result = Result.success(false)
                callback.resumeWith(result)
            }
        }
    }
}
