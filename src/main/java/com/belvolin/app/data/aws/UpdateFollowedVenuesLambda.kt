/*
 * Waits for the delegate's implementation and passes the followed venue ids and onResult to it. If
 * a TimeoutCancellationException escapes, it logs a warning and calls onComplete with false
 * instead of rethrowing.
 */
package com.belvolin.app.data.aws

import org.slf4j.LoggerFactory
import kotlinx.coroutines.TimeoutCancellationException
import valvobex.VenueFollowCallback

internal class UpdateFollowedVenuesLambda(
    private val delegate: CloudDelegate,
    private val onComplete: VenueFollowCallback,
    private val venueIds: Set<String>,
    private val onResult: VenueFollowCallback,
) {

    suspend operator fun invoke() {
        try {
            val impl = delegate.awaitImplementation()
            impl.updateFollowedVenues(venueIds, onResult)
        } catch (e: TimeoutCancellationException) {
            LoggerFactory.getLogger(CloudDelegate::class.java).warn("Operation timed out")
            onComplete(false)
        }
    }
}
