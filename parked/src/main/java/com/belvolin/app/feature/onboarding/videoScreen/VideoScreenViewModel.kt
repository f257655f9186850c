package com.belvolin.app.feature.onboarding.videoScreen

import androidx.lifecycle.ViewModel
import channels.channel
import flows.toEventViewFlow

class VideoScreenViewModel : ViewModel() {

    /**
     * Must stay above eventFlow, because property initializers run in declaration order.
     */
    val events = channel(-2, null, 6)

    val eventFlow = events.toEventViewFlow()

}
