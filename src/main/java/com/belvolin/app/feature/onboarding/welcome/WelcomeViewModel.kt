package com.belvolin.app.feature.onboarding.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import onboarding.OnboardingPage

class WelcomeViewModel : ViewModel() {

    /**
     * Must stay above eventFlow, because property initializers run in declaration order.
     */
    val events = Channel<Unit>(Channel.BUFFERED)

    val eventFlow = events.receiveAsFlow()

    /**
     * Starts on the first page and not loading.
     */
    val step = MutableLiveData(OnboardingPage.PAGE_1)

    val loading = MutableLiveData(false)

    /** True on every step but the first, where back leaves the screen. */
    val canGoBack = MutableLiveData(false)

    /** Continue: the next step, or from the last step on to the onboarding intro (eventFlow). */
    fun onContinue() {
        val current = step.value!!
        if (current.ordinal + 1 >= OnboardingPage.entries.size) {
            viewModelScope.launch { events.send(Unit) }
        } else {
            step.value = current.next()
        }
        canGoBack.value = step.value!!.ordinal > 0
    }
}
