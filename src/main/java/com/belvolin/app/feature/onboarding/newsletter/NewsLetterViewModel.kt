package com.belvolin.app.feature.onboarding.newsletter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.state.WrappedError

class NewsLetterViewModel : ViewModel() {

    /**
     * BUFFERED queues sends up to the default capacity. Each value reaches only one collector of
     * newsletterFlow.
     */
    private val newsletterChannel = Channel<Any>(Channel.BUFFERED)
    val newsletterFlow = newsletterChannel.receiveAsFlow()
    val newsletterState = MutableLiveData<WrappedError>()

    /** Moves the onboarding on past the newsletter page (after opening it, or on skip). */
    suspend fun loadNewsletter() = newsletterChannel.send(Unit)

    /** The newsletter page could not be opened in a browser: shown through newsletterState. */
    fun onBrowseError(t: Throwable) {
        newsletterState.value = WrappedError(t)
    }
}
