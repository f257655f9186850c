/*
 * Registers the account with the entered code and turns the result into screen state. On success
 * it notifies the sign-in repository and sends a signal that the fragment answers with
 * onConfirmed. The other two outcomes, and any exception, are reported through errorState.
 */
package app.feature.signin
import com.belvolin.app.R

import app.state.WrappedError
import com.belvolin.app.data.aws.AmplifyIntegration

suspend fun ConfirmAccountViewModel.tryRegisterContinue(
    initEmail: String?,
    password: String?,
    code: String?
) {

    var outcome: AmplifyIntegration.AuthOutcome? = null
    try {

        outcome  = amplifyIntegration.authStateStore.registerUser(initEmail, password, code)

        when (outcome){
            AmplifyIntegration.AuthOutcome.SUCCESS -> {
                // tryEmit does not suspend; with no hub collecting, this signal is dropped.
                signInRepository.loginStatusUpdates.tryEmit(Unit)
                signInEvents.send(Unit)
            }
            AmplifyIntegration.AuthOutcome.REQUIRES_EMAIL_VERIFICATION -> {
                errorState.value = WrappedError(errorCode = R.string.signup_confirm_failed)
            }
            AmplifyIntegration.AuthOutcome.FAIL -> {
                errorState.value = WrappedError(errorCode = R.string.signup_confirm_failed)
            }
        }
    } catch (e: Exception) {
        // Setting value requires the main thread. Only this path re-enables Continue, forcing it
        // on whenever the code has text.
        errorState.value = WrappedError(e)
        updateContinueEnabled(true)
    }
}
