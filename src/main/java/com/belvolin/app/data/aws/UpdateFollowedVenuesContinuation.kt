package com.belvolin.app.data.aws

import valvobex.VenueFollowCallback

/**
 * Saves the followed venues and passes the outcome to the callback.
 */
suspend fun CognitoAuthRepository.updateFollowedVenuesContinuation(
    venueIds: Set<String>,
    callback: VenueFollowCallback
)
{
    // The callback runs only once the venues save has returned.
    val result = saveFollowedVenues(venueIds)
    callback.invoke(result == AmplifyIntegration.AuthOutcome.SUCCESS)
}
