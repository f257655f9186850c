/*
 * Hands back the next sign-up step as Amplify reports it, for example DONE or
 * CONFIRM_SIGN_UP_STEP, leaving it to the caller to decide whether a code is needed.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class SignUpResultConsumer(val continuation: Continuation<AuthSignUpStep>) : Consumer<AuthSignUpResult> {
    override fun accept(result: AuthSignUpResult) {
        continuation.resumeWith(Result.success(result.nextStep.signUpStep))
    }
}
