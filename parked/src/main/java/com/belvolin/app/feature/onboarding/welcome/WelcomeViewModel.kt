package com.belvolin.app.feature.onboarding.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import channels.channel
import flows.toEventViewFlow
import onboarding.OnboardingPage

class WelcomeViewModel : ViewModel() {

    /**
     * Must stay above eventFlow, because property initializers run in declaration order.
     */
    val events = channel(-2, null, 6)

    val eventFlow = events.toEventViewFlow()

    /**
     * Starts on the first page and not loading.
     */
    val page = MutableLiveData(OnboardingPage.PAGE_1)

    val loading = MutableLiveData(false)

}
