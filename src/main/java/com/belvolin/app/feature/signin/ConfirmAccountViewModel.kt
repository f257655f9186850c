/*
 * Derives whether the confirm action is enabled from the code field's validity and the resend
 * cooldown; the lambda given to codeField calls updateEnabled(false), so both are checked.
 */
package com.belvolin.app.feature.signin

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.feature.signin.SignInRepository
import kotlinx.coroutines.channels.Channel
import com.belvolin.app.data.aws.AmplifyIntegration
import kotlinx.coroutines.flow.receiveAsFlow
import app.ui2.ThrottleTimestamp as CooldownTimer
import forms.EmailValidator
import forms.NameField
import app.state.WrappedError as UiState

class ConfirmAccountViewModel(
        context: Context,
        val signInRepository: SignInRepository,
        val amplifyIntegration: AmplifyIntegration,
        savedStateHandle: SavedStateHandle
) : ViewModel() {

    val codeField = NameField(context,"code",savedStateHandle) { updateEnabled(false) }

    val enabled = MutableLiveData(false)

    /**
     * Conflated: an unread event is replaced by a newer one, keeping at most one pending.
     */
    val events = Channel<Unit>(Channel.CONFLATED)

    val eventFlow = events.receiveAsFlow()

    val state = MutableLiveData<UiState>()

    val resendCooldown = EmailValidator()

    val resendTimer = CooldownTimer(10_000)

    val submitDebounce = EmailValidator()

    fun updateEnabled(isTyping: Boolean) {
        // isTyping true skips the cooldown check; false also requires resendCooldown not busy.
        val checkCooldown = isTyping || !resendCooldown.isBusy()
        val isReady = checkCooldown && codeField.isValid
        // Writes only on change, since setting LiveData notifies observers even for an equal
        // value.
        if (isReady != enabled.value!!) enabled.value = isReady
    }


}
