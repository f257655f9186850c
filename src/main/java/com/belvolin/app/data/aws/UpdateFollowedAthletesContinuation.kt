package com.belvolin.app.data.aws

import app.prefs.AthletesCallback

/**
 * Saves the followed athletes and passes the outcome to the callback.
 */
suspend fun CognitoAuthRepository.updateFollowedAthletesContinuation(
    athleteIds: Set<String>,
    callback: AthletesCallback,
)
{
    // The callback runs only after the save call has returned.
    val result = saveFollowedAthletes(athleteIds)
    callback.invoke(result == AmplifyIntegration.AuthOutcome.SUCCESS)
}
