package com.belvolin.app.feature.more.newsletter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import forms.CheckboxField
import forms.EmailField
import forms.EmailValidator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import newsletterdata.NewsletterRepository
import uistate.UiState

class NewsletterViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val newsletterRepository: NewsletterRepository
) : ViewModel() {

    val emailInput = EmailField(context, savedStateHandle, onValueChanged = { updateCanSubscribe(false) })
    val insiderChecked = CheckboxField("insiderChecked", savedStateHandle, onValueChanged = { updateCanSubscribe(false) })
    val thisWeekChecked = CheckboxField("thisWeekChecked", savedStateHandle, onValueChanged = { updateCanSubscribe(false) })
    val emailValidator = EmailValidator()
    val canSubscribe = MutableLiveData(false)

    /**
     * Conflated, so an event not yet collected is replaced by the next one; only the latest
     * reaches the collector.
     */
    private val eventChannel = Channel<Any>(Channel.CONFLATED)
    val events = eventChannel.receiveAsFlow()

    val state = MutableLiveData<UiState>()

    // Outside of validation, a validator error blocks subscribing
    private fun updateCanSubscribe(fromValidation: Boolean) {
        // Needs a valid email and at least one list; e.g. valid email, insider false, thisWeek
        // true gives true.
        val canSubscribe =
            (fromValidation || !emailValidator.hasError()) &&
                emailInput.isValid &&
                (insiderChecked.checked || thisWeekChecked.checked)
        // Starts as false, so the value is never null; an unchanged result is not re-set, so
        // observers see no repeat.
        if (canSubscribe != this.canSubscribe.value!!) {
            this.canSubscribe.value = canSubscribe
        }
    }

    class SubscriptionForm(
        val email: String,
        val insider: Boolean,
        val thisWeek: Boolean
    )
}
