/*
 * Waits for the delegate's implementation and passes the followed athlete ids and onResult to it.
 * If a TimeoutCancellationException escapes, it logs a warning and calls onComplete with false
 * instead of rethrowing.
 */
package com.belvolin.app.data.aws

import app.prefs.AthletesCallback
import org.slf4j.LoggerFactory
import kotlinx.coroutines.TimeoutCancellationException

internal class UpdateFollowedAthletesLambda(
    private val delegate: CloudDelegate,
    private val onComplete: AthletesCallback,
    private val athleteIds: Set<String>,
    private val onResult: AthletesCallback,
) {

    suspend operator fun invoke() {
        try {
            val impl = delegate.awaitImplementation()
            impl.updateFollowedAthletes(athleteIds, onResult)
        } catch (e: TimeoutCancellationException) {
            LoggerFactory.getLogger(CloudDelegate::class.java).warn("Operation timed out")
            onComplete(false)
        }
    }
}
