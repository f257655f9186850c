/*
 * Turns a sign-in result into an outcome: DONE gives SUCCESS, and every other next step, for
 * example a pending challenge, gives FAIL. Neither case resumes with an exception.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class SignInStepConsumer(val continuation: Continuation<AmplifyIntegration.AuthOutcome>) :
    Consumer<AuthSignInResult> {
    override fun accept(result: AuthSignInResult) {
        if (result.nextStep.signInStep == AuthSignInStep.DONE)
            continuation.resumeWith(Result.success(AmplifyIntegration.AuthOutcome.SUCCESS))
        else
            continuation.resumeWith(Result.success(AmplifyIntegration.AuthOutcome.FAIL))
    }
}
