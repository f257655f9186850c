package more

import app.state.WrappedError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the user and posts any failure to the error state.
 */
class DeleteUserCoroutine(private val viewModel: MoreViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any Throwable from deleteUser other than cancellation is caught here and posted instead
        // of being rethrown.
        val result = runCatching {
            viewModel.signInRepository.amplifyIntegration.authStateStore.deleteAccount()
        }
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        if (error != null) {
            viewModel.errorState.postValue(WrappedError(error))
        }
    }
}
