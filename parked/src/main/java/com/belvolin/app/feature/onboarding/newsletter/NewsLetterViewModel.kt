package com.belvolin.app.feature.onboarding.newsletter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import uistate.UiState

internal class NewsLetterViewModel : ViewModel() {

    /**
     * BUFFERED queues sends up to the default capacity. Each value reaches only one collector of
     * newsletterFlow.
     */
    private val newsletterChannel = Channel<Any>(Channel.BUFFERED)
    val newsletterFlow = newsletterChannel.receiveAsFlow()
    val newsletterState = MutableLiveData<UiState>()
}
