/*
 * Logs a completed Amplify attribute update and resumes the waiting coroutine with true, the
 * counterpart of the failure consumer's false.
 */
package com.belvolin.app.data.aws

import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateFollowedAthletesSuccessConsumer<T>(
    val cloud: CognitoAuthRepository,
    val athleteId: String,
    val resumer: Continuation<Boolean>
) : Consumer<AuthUpdateAttributeResult> {

    override fun accept(result: AuthUpdateAttributeResult) {

        cloud.logger.debug("Updated followed athletes: $athleteId ${result.isUpdated}")
        // The coroutine gets true whatever isUpdated holds; that flag is only logged.
        resumer.resume(true)
    }
}
