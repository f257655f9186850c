package com.belvolin.app.data.aws

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlin.coroutines.Continuation

class SignOutErrorConsumer(val impl: CognitoAuthRepository, val continuation: Continuation<Unit?>) : Consumer<AuthException> {
    override fun accept(t: AuthException) {
        // A failed remote sign-out still clears local state: status, followed athletes, teams and venues.
        // The caller resumes normally and sees no error.
        impl.loginStatus.value = AuthState.FlaggedState(false)
        impl.preferences.clearFollowedAthletes(emptyList())
        impl.preferences.setTeams(emptySet())
        impl.preferences.commitTeams()
        impl.preferences.clearFollowedVenues(emptyList())
        impl.logger.info("Amplify logout failed: ", t)
        continuation.resumeWith(Result.success(Unit))
    }
}
