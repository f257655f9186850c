package callbacks

import com.amplifyframework.core.Action
import com.belvolin.app.data.aws.AuthState
import com.belvolin.app.data.aws.CognitoAuthRepository
import kotlin.coroutines.Continuation

/**
 * Success side of the user deletion: the account is gone, so the sign-in state becomes signed
 * out, and the waiting call resumes with Unit.
 */
class DeleteUserConsumer(
    private val impl: CognitoAuthRepository,
    private val continuation: Continuation<Any?>,
) : Action {
    override fun call() {
        impl.logger.info("Amplify user deleted")
        impl.loginStatus.postValue(AuthState.FlaggedState(false))
        continuation.resumeWith(Result.success(Unit))
    }
}
