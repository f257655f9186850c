package more

import app.state.WrappedError
import kotlinx.coroutines.CoroutineScope

/**
 * Signs the user out and posts any failure to the error state.
 */
class SignOutCoroutine(private val viewModel: MoreViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching catches every Throwable, cancellation included, so a failed sign-out never
        // fails the coroutine.
        val result = runCatching {
            viewModel.signInRepository.amplifyIntegration.authStateStore.signOut()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.errorState.postValue(WrappedError(error))
        }
    }
}
