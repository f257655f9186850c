/*
 * Sorts sign-in failures into three outcomes. An unconfirmed account resumes successfully with
 * REQUIRES_EMAIL_VERIFICATION and leaves loginStatus alone. Wrong credentials set loginStatus to
 * not signed in and fail with the error wrapped in CloudFailureException. Any other error does the
 * same but fails with the original exception.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class SignInErrorConsumer(val impl: CognitoAuthRepository, val continuation: Continuation<AmplifyIntegration.AuthOutcome>) :
    Consumer<AuthException> {
    override fun accept(error: AuthException) {
        if (error is UserNotConfirmedException) {
            impl.logger.debug("Login failed, account not confirmed!")
            continuation.resumeWith(Result.success(AmplifyIntegration.AuthOutcome.REQUIRES_EMAIL_VERIFICATION))
        } else if (error is NotAuthorizedException) {
            impl.logger.debug("Invalid user or password")
            impl.loginStatus.value = AuthState.FlaggedState(false)
            continuation.resumeWith(Result.failure(CloudFailureException(error)))
        } else {
            impl.logger.debug("Login failed: ", error)
            impl.loginStatus.value = AuthState.FlaggedState(false)
            continuation.resumeWith(Result.failure(error))
        }
    }
}
