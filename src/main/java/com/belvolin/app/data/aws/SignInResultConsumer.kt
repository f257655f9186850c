/*
 * Resumes with true only when Amplify reports the sign-in step as DONE. Any further step, such as
 * a confirmation challenge, resumes with false rather than failing.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class SignInResultConsumer(val continuation: Continuation<Boolean>) : Consumer<AuthSignInResult> {
    override fun accept(sr: AuthSignInResult) {
        continuation.resumeWith(Result.success(sr.nextStep.signInStep == AuthSignInStep.DONE))
    }
}
