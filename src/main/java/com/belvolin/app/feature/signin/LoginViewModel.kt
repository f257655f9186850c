/*
 * Runs a sign-in form whose two validated fields, backed by the SavedStateHandle keys "email" and
 * "password", call updateSubmitEnabled on each change so that submitEnabled tracks their content
 * and any running submit. logIn copies the field values, starts the sign-in coroutine through
 * submitGuard and then recomputes the button state. The coroutine turns the auth outcome into a
 * one-shot LoginResult on eventFlow, or into an alert or a password-field error. On those failure
 * paths it re-enables submission with forceEnable, because its own job still counts as running.
 */
package com.belvolin.app.feature.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.R
import app.core.AnalyticsTracker
import app.feature.signin.SignInRepository
import app.core.LoginMethod
import com.belvolin.app.data.aws.AmplifyIntegration
import com.belvolin.app.data.aws.CloudFailureException
import app.di.BaseApplication
import app.state.WrappedError
import app.ui2.EmailFieldValidator
import app.ui2.JobHolder
import app.ui2.MinLengthValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoginViewModel(context: BaseApplication,
                     private val amplifyIntegration: AmplifyIntegration,
                     private val signInRepository: SignInRepository,
                     private val appAnalytics: AnalyticsTracker,
                     savedStateHandle: SavedStateHandle) : ViewModel() {

    sealed class LoginResult {
        object Success : LoginResult()
        class VerifyEmail(val email: String, val password: String) : LoginResult()
    }

    /**
     * CONFLATED keeps only the newest unread result, so send never suspends and an event nobody
     * has collected yet is replaced by a later one.
     */
    private val eventChannel = Channel<LoginResult>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to a single collector, once, so a screen that starts
     * collecting again does not receive an old result a second time.
     */
    val eventFlow =  eventChannel.receiveAsFlow()

    private val submitGuard = JobHolder()

    val emailField = EmailFieldValidator(context,
        savedStateHandle.getLiveData("email"),
        ::updateSubmitEnabled)

    val passwordField = MinLengthValidator(context,
        savedStateHandle.getLiveData("password"),
        ::updateSubmitEnabled)

    private val passwordErrorText =
        context.getString(R.string.field_error_password)

    val submitEnabled = MutableLiveData(false)
    val alert = MutableLiveData<WrappedError?>()

    init {
        updateSubmitEnabled(false)
    }

    // forceEnable ignores a submit job that is still running
    fun updateSubmitEnabled(forceEnable: Boolean = false) {

        // The button is on only when no submit is running (unless forced) and both fields have
        // text. For example, forceEnable=false with an active job gives false whatever the fields
        // hold.
        var enabled = forceEnable || submitGuard.isActive().not()
        enabled = enabled && emailField.hasText
        enabled = enabled && passwordField.hasText

        // Assigning only on a real change spares observers a repeat of the same value; the !!
        // relies on the initial false.
        if (enabled != submitEnabled.value!!) {
            submitEnabled.value = enabled
        }
    }

    fun logIn() {

        // The values are read here, before the job starts, so edits made during the request do not
        // change this attempt.
        val credentials = LoginCredentials(
            email = emailField.value!!,
            password = passwordField.value!!
        )

        // The recompute runs after wrap so that it can see the newly started job and turn the
        // button off.
        submitGuard.wrap { signUp(credentials) }
        updateSubmitEnabled()
    }

    /**
     * Runs on Main because the branches below set LiveData.value and call updateSubmitEnabled,
     * both of which are done on the main thread.
     */
    private fun signUp(credentials: LoginCredentials) = viewModelScope.launch(Dispatchers.Main) {

        try {
            val result = when (amplifyIntegration.authStateStore.signIn(
                    email = credentials.email,
                    password = credentials.password)) {
                // The credentials travel in the event so that the collector can continue after the
                // email is verified.
                AmplifyIntegration.AuthOutcome.REQUIRES_EMAIL_VERIFICATION -> {
                    appAnalytics.firebaseAnalytics.logEvent("login", null)
                    LoginResult.VerifyEmail(credentials.email, credentials.password)
                }
                AmplifyIntegration.AuthOutcome.SUCCESS -> {
                    signInRepository.loginStatusUpdates.tryEmit(Unit)
                    appAnalytics.firebaseAnalytics.logEvent("login", null)
                    appAnalytics.logLogin(LoginMethod.IBU)
                    LoginResult.Success
                }
                // FAIL shows a generic alert and yields null, so no event is sent and the user can
                // retry at once.
                AmplifyIntegration.AuthOutcome.FAIL -> {

                    alert.value = WrappedError(errorCode = R.string.login_error)
                    updateSubmitEnabled(true)
                    null
                }
            }
            // Only Success and VerifyEmail reach the channel; null from FAIL is dropped.
            result?.also { eventChannel.send(it) }
        } catch (e: CloudFailureException) {
            // A CloudFailureException is shown as an error on the password field rather than as an
            // alert.
            passwordField.updateError(passwordErrorText)
            updateSubmitEnabled(true)
        } catch (e: Exception) {
            // Any other exception is wrapped into the general alert.
            alert.value = WrappedError(e)
            updateSubmitEnabled(true)
        }
    }

    class LoginCredentials(val email: String, val password: String)
}
