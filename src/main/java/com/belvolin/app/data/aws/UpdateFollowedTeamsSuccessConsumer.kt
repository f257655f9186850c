/*
 * Logs a completed Amplify attribute update for followed teams and resumes the waiting coroutine
 * with true.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateFollowedTeamsSuccessConsumer<T>(
    val cloud: CognitoAuthRepository,
    val teamId: String,
    val resumer: Continuation<Boolean>
) : Consumer<AuthUpdateAttributeResult> {

    override fun accept(result: AuthUpdateAttributeResult) {

        // teamId and result.isUpdated appear only in this debug line; neither changes the value
        // handed back.
        cloud.logger.debug("Updated followed teams: $teamId ${result.isUpdated}")
        resumer.resume(true)
    }
}
