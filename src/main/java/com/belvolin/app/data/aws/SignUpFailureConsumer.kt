package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/**
 * Complete with either a wrapped invalid password exception or the full
 * auth exception as the situation warrants.
 */
class SignUpFailureConsumer<T>(
    val cloud: CognitoAuthRepository,
    val resumer: Continuation<T>
) : Consumer<AuthException> {

    /**
     * An authentication exception has occurred. An invalid password is
     * wrapped in a CloudFailureException, any other exception is passed
     * on as it is.
     *
     * @param e The auth exception, which could have been thrown for
     * any number of reasons.
     */
    override fun accept(e: AuthException) {
        //  If we have reached here then the registration failed, what did it
        //  fail on?
        cloud.logger.debug("Registration failed: ", e)

        // Only an invalid password is wrapped in CloudFailureException, so callers can tell a
        // password rule failure apart from every other sign-up error, which reaches them
        // unchanged.
        if ( e !is InvalidPasswordException )
        {
            resumer.resumeWithException(e)
        }
        else resumer.resumeWithException(CloudFailureException(e))
    }
}
