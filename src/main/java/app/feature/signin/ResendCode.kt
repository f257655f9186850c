/*
 * Asks the auth state store to resend the sign-up code for the given e-mail, posting any exception
 * to the view model's error state.
 */
package app.feature.signin

import app.state.WrappedError

class ResendCode(private val viewModel: ConfirmAccountViewModel, private val email: String) {
    suspend operator fun invoke(){
        try {
            viewModel.amplifyIntegration.authStateStore.resendSignUpCode(email)
        } catch (ex: Exception) {
            viewModel.errorState.postValue(WrappedError(ex))
        }
    }
}
