/*
 * Holds the state of an account-registration form: seven input fields stored through the
 * SavedStateHandle, a busy guard, a validity flag and a UI state value. Each field gets a callback
 * that calls updateValidity(false). updateValidity combines every field check with the guard state
 * into isValid, so a screen can observe one Boolean. One-off navigation actions go out through a
 * conflated channel exposed as a flow.
 */
package com.belvolin.app.feature.signin

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belvolin.app.R
import com.belvolin.app.data.aws.AmplifyIntegration
import app.feature.signin.SignInRepository
import forms.CheckboxField
import forms.EmailField
import forms.NameField
import forms.PasswordField
import app.ui2.JobHolder as SimpleGuard
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.core.AnalyticsTracker as AppAnalytics
import app.state.WrappedError as UiState

class RegisterAccountViewModel(
    context: Context,
    val amplifyIntegration: AmplifyIntegration,
    val signInRepository: SignInRepository,
    val appAnalytics: AppAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * One-off navigation requests sent through eventChannel rather than held as state.
     */
    sealed class Action {
        object Dismiss : Action()
        class SignIn(val email: String, val password: String) : Action()
    }

    /**
     * CONFLATED keeps only the newest unread action, so a second send before collection replaces
     * the first, and receiveAsFlow hands each action to a single collector.
     */
    val eventChannel = Channel<Action>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    val busyGuard = SimpleGuard()

    val emailField = EmailField(context, savedStateHandle) { updateValidity(false) }
    val passwordField = PasswordField(context, "password", savedStateHandle) { updateValidity(false) }
    val passwordConfirmField = PasswordField(context, "passwordConfirm", savedStateHandle) { updateValidity(false) }
    val givenNameField = NameField(context, "givenName", savedStateHandle) { updateValidity(false) }
    val familyNameField = NameField(context, "familyName", savedStateHandle) { updateValidity(false) }
    val termsOfUseField = CheckboxField("termsOfUseChecked", savedStateHandle) { updateValidity(false) }
    val privacyPolicyField = CheckboxField("privacyPolicyChecked", savedStateHandle) { updateValidity(false) }
    /**
     * Resolved once at construction, so it keeps the locale in effect at that time.
     */
    val invalidPasswordMessage: String = context.getString(R.string.registration_invalid_password)

    val isValid = MutableLiveData(false)
    val uiState = MutableLiveData<UiState>()

    init {
        updateValidity(force = false)
    }

    class Registration(
        val email: String,
        val password: String,
        val givenName: String,
        val familyName: String,
    )

    fun updateValidity(force: Boolean) {
        /**
         * force skips only the busy check; with the guard active and force false, the result is
         * false even when every field passes.
         */
        val isValid = (force || !busyGuard.isActive()) &&
                emailField.isValid &&
                passwordField.isValid &&
                passwordConfirmField.isValid &&
                passwordField.value == passwordConfirmField.value &&
                givenNameField.isValid &&
                familyNameField.isValid &&
                termsOfUseField.checked &&
                privacyPolicyField.checked
        /**
         * Writes only on change, so observers are not notified again with the same value.
         */
        if (isValid != this.isValid.value!!) this.isValid.value = isValid
    }

}
