package com.belvolin.app.data.aws

import org.slf4j.LoggerFactory
import sa.TimeoutCancellationException
import sponsors.UrlOpenCallback

/**
 * State machine for [CloudDelegate.updateFollowedTeams].
 */
private class UpdateFollowedTeamsLambda(
    private val delegate: CloudDelegate,
    private val onComplete: UrlOpenCallback,
    private val teamIds: Set<String>,
    private val onResult: UrlOpenCallback,
) {

    /**
     * A timeout while waiting or updating calls onComplete(false); every other exception
     * propagates to the caller.
     */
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
