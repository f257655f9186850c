/*
 * Exposes a buffered Unit channel as a flow; each sent event reaches only one collector, once.
 */
package com.belvolin.app.feature.onboarding.videoScreen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class VideoScreenViewModel : ViewModel() {

    val events = Channel<Unit>(Channel.BUFFERED)

    val eventFlow = events.receiveAsFlow()

}
