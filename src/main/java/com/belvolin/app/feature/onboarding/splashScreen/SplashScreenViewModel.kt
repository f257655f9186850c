package com.belvolin.app.feature.onboarding.splashScreen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow

class SplashScreenViewModel : ViewModel() {

    /**
     * Declared before eventFlow, which reads it while the object is built.
     */
    val events = Channel<Unit>(Channel.BUFFERED)

    val eventFlow = events.receiveAsFlow()

    /**
     * Shows the splash for [SPLASH_DURATION_MS], then asks the screen to go on to the intro video
     * (the fragment navigates on each event from [eventFlow]).
     */
    suspend fun start() {
        delay(SPLASH_DURATION_MS)
        events.send(Unit)
    }

    companion object {
        const val SPLASH_DURATION_MS = 1500L
    }
}
