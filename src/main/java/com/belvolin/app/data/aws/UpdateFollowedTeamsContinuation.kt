package com.belvolin.app.data.aws

import sponsors.UrlOpenCallback

/**
 * Saves the followed teams and passes the outcome to the callback. This is
 * basically the same as the operation for athletes.
 */
suspend fun CognitoAuthRepository.updateFollowedTeamsContinuation(
    teamIds: Set<String>,
    callback: UrlOpenCallback
)
{
    // The callback receives whatever saveFollowedTeams returns, once the save has completed.
    val result = saveFollowedTeams(teamIds)
    callback.invoke(result)
}
