/*
 * Resumes the waiting coroutine successfully with the next step from an Amplify sign-up result,
 * which hands the outcome of sign-up back to suspending code.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class SignUpConsumer<T>(
    private val listener: Continuation<AuthSignUpStep>,
) : Consumer<AuthSignUpResult> {

    override fun accept(value: AuthSignUpResult) {
        val result = Result.success(value.nextStep.signUpStep)
        listener.resumeWith(result)
    }
}
