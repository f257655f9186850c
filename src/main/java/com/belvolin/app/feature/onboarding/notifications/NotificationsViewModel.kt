/*
 * Steps the user through notification pages, holding the current page and a skip-hint flag as
 * LiveData. continueToNextView advances through the list and, after the last page, sends a signal
 * read through continueFlow. onPermissionResult lets the current page record the answer, then sets
 * finished.
 */
package com.belvolin.app.feature.onboarding.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.FollowPreferences as SharedRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import notification.NotificationItem
import notification.NotificationPreference

class NotificationsViewModel(
    sharedRepository: SharedRepository
) : ViewModel() {

    val notificationItems = listOf(NotificationPreference(sharedRepository))
    val currentItem = MutableLiveData<NotificationItem>(notificationItems.first())
    val showSkipHint = MutableLiveData(false)
    private val continueChannel = Channel<Any>(Channel.BUFFERED)
    val continueFlow = continueChannel.receiveAsFlow()
    val finished = MutableLiveData<Boolean>()

    fun continueToNextView() {
        val currentPosition = notificationItems.indexOf(currentItem.value)
        // With the one-item list, position 0 gives 0 + 1 >= 1, so the first call sends the signal.
        // If currentItem is not in the list, indexOf gives -1 and the first page is shown.
        if (currentPosition + 1 >= notificationItems.size) {
            viewModelScope.launch {
                continueChannel.send(Unit)
            }
        } else {
            currentItem.value = notificationItems[currentPosition + 1]
            // The hint shows on every page after the first.
            showSkipHint.value = currentPosition + 1 > 0
        }
    }

    /** The permission answer for the current page: stored by the page, then [finished] moves on. */
    fun onPermissionResult(granted: Boolean) {
        currentItem.value?.onAccept(granted)
        finished.value = true
    }
}
