/*
 * Waits for the delegate's implementation and hands it the followed team ids as given, an empty
 * set included, with onResult for the outcome. If a TimeoutCancellationException escapes, it logs
 * a warning and calls onComplete with false instead of rethrowing.
 */
package com.belvolin.app.data.aws

import org.slf4j.LoggerFactory
import kotlinx.coroutines.TimeoutCancellationException
import app.prefs.AthletesCallback

/**
 * State machine for [CloudDelegate.updateFollowedTeams].
 */
internal class UpdateFollowedTeamsLambda(
    private val delegate: CloudDelegate,
    private val onComplete: AthletesCallback,
    private val teamIds: Set<String>,
    private val onResult: AthletesCallback,
) {

    suspend operator fun invoke() {
        try {
            val impl = delegate.awaitImplementation()
            impl.updateFollowedTeams(teamIds, onResult)
        } catch (e: TimeoutCancellationException) {
            LoggerFactory.getLogger(CloudDelegate::class.java).warn("Operation timed out")
            onComplete(false)
        }
    }
}
