package com.belvolin.app.feature.signin

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import auth.SignInRepository
import channels.channel
import com.belvolin.app.data.aws.AmplifyIntegration
import flows.toEventViewFlow
import forms.CooldownTimer
import forms.EmailValidator
import forms.NameField
import uistate.UiState

class ConfirmAccountViewModel(
        context: Context,
        val signInRepository: SignInRepository,
        val amplifyIntegration: AmplifyIntegration,
        savedStateHandle: SavedStateHandle
) : ViewModel() {

    val codeField = NameField(context,"code",savedStateHandle) { updateEnabled(false) }

    val enabled = MutableLiveData(false)

    val events = channel(-1, null, 6)

    val eventFlow = events.toEventViewFlow()

    val state = MutableLiveData<UiState>()

    val resendCooldown = EmailValidator()

    val resendTimer = CooldownTimer(10_000)

    val submitDebounce = EmailValidator()

    fun updateEnabled(isTyping: Boolean) {
        // While typing the cooldown is ignored; otherwise a busy resend cooldown keeps submit
        // disabled.
        val checkCooldown = isTyping || !resendCooldown.isBusy()
        val isReady = checkCooldown && codeField.isValid()
        // enabled starts as false, so the value is never null. It is only set when it changes.
        if (isReady != enabled.value!!) enabled.j(isReady)
    }


}
