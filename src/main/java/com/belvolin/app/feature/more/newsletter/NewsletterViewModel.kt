/*
 * Holds a newsletter sign-up form and keeps `canSubscribe` in step with it. The email field and
 * the two checkbox fields are saved in the SavedStateHandle, and each change to them recomputes
 * the flag. `submit` sends the subscription through the repository in `viewModelScope` and tracks
 * progress in `subscriptionState`. On success it sends `true` through a conflated channel that the
 * screen reads as `events`. Failures go to `ErrorReporter` together with the `state` LiveData.
 */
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
import app.state.WrappedError as UiState
import app.core.AnalyticsTracker
import app.util.ErrorReporter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class NewsletterViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val newsletterRepository: NewsletterRepository,
    val appAnalytics: AnalyticsTracker
) : ViewModel() {

    val emailInput = EmailField(context, savedStateHandle, onValueChanged = { updateCanSubscribe(false) })
    val insiderChecked = CheckboxField("insiderChecked", savedStateHandle, onValueChanged = { updateCanSubscribe(false) })
    val thisWeekChecked = CheckboxField("thisWeekChecked", savedStateHandle, onValueChanged = { updateCanSubscribe(false) })
    val emailValidator = EmailValidator()
    val canSubscribe = MutableLiveData(false)

    /**
     * CONFLATED keeps only the newest unsent value, so a success sent while nothing collects waits
     * for the next collector instead of suspending the sender.
     */
    private val eventChannel = Channel<Any>(Channel.CONFLATED)
    val events = eventChannel.receiveAsFlow()

    val state = MutableLiveData<UiState>()

    // Outside of validation, a validator error blocks subscribing
    private fun updateCanSubscribe(fromValidation: Boolean) {
        // When fromValidation is true the validator's error is ignored. For example, a valid email
        // with only the insider box checked yields true even while `hasError()` reports an error.
        val canSubscribe =
            (fromValidation || !emailValidator.hasError()) &&
                emailInput.isValid &&
                (insiderChecked.checked || thisWeekChecked.checked)
        // The `!!` relies on the initial false value, and writing only on change keeps observers
        // from getting a repeated value.
        if (canSubscribe != this.canSubscribe.value!!) {
            this.canSubscribe.value = canSubscribe
        }
    }

    class SubscriptionForm(
        val email: String,
        val insider: Boolean,
        val thisWeek: Boolean
    )

    // The names the newsletter screen binds to.
    val emailField get() = emailInput
    val thisWeekFlag get() = thisWeekChecked.flag
    val insiderFlag get() = insiderChecked.flag
    val errorState get() = state

    /** True while a subscription request runs. */
    val subscriptionState = MutableLiveData(false)

    /** Emits true once a subscription succeeded (the screen then moves on to the thank-you page). */
    val errorFlow = events.filterIsInstance<Boolean>()

    /** Validates the form and posts the subscription; a failure goes to [errorState]. */
    fun submit() {
        // A null from `takeValue` ends the submit before any state changes.
        val email = emailInput.takeValue() ?: return
        // No request starts while the validator reports busy, or when neither newsletter is
        // checked.
        if (emailValidator.isBusy() || !(insiderChecked.checked || thisWeekChecked.checked)) return
        subscriptionState.value = true
        // The launched job is stored on `emailValidator.job`.
        emailValidator.job = viewModelScope.launch {
            try {
                newsletterRepository.subscribe(email, insiderChecked.checked, thisWeekChecked.checked)
                eventChannel.send(true)
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop when the scope is cancelled,
                // instead of reporting it as an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                ErrorReporter.report(e, liveData = state)
            } finally {
                // This runs on success, failure and cancellation alike. It resets progress and
                // recomputes with fromValidation true.
                subscriptionState.value = false
                updateCanSubscribe(true)
            }
        }
    }
}
