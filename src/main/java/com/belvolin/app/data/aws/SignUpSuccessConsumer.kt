package com.belvolin.app.data.aws

import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Confirms the user has created an account successfully.
 */
class SignUpSuccessConsumer<T>(
    val resumer: Continuation<Unit>
) : Consumer<AuthSignUpResult> {

    /**
     * The result has been returned, the user is successfully signed up.
     */
    override fun accept(result: AuthSignUpResult) {
        // The sign-up result itself is not inspected; any successful response resumes the
        // suspended caller with Unit.
        resumer.resume( Unit )
    }
}
