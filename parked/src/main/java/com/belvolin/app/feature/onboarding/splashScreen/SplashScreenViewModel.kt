package com.belvolin.app.feature.onboarding.splashScreen

import androidx.lifecycle.ViewModel
import channels.channel
import flows.toEventViewFlow

class SplashScreenViewModel : ViewModel() {

    /**
     * Declared before eventFlow, which reads it while the object is built.
     */
    val events = channel(-2, null, 6)

    val eventFlow = events.toEventViewFlow()

}
