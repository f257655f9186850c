package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/**
 * Resumes the suspended resend call with the auth exception unchanged, so the caller sees the
 * original failure.
 */
class ResendCodeFailureConsumer<T>(
    val cloud: CognitoAuthRepository,
    val resumer: Continuation<Unit>
) : Consumer<AuthException>
{
    //  Resending the confirmation code failed, log it and pass the
    //  exception on to the caller.
    override fun accept(e: AuthException) {
        cloud.logger.debug("Resend failed: ", e)
        resumer.resumeWithException(e)
    }

}
