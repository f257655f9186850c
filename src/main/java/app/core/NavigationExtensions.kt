package app.core

import androidx.navigation.NavDirections
import androidx.navigation.NavController
import androidx.lifecycle.MutableLiveData

/**
 * Circuit breaking the navigation based on current destination
 */
fun NavController.navigateSafely(direction: NavDirections) {
    // Navigation runs only when the current destination has the direction's action; otherwise the
    // direction is silently dropped.
    currentDestination?.getAction(direction.actionId)?.let {
        navigate(direction.actionId, direction.arguments, null)
    }
}

fun <T> MutableLiveData<T>.setIfChanged(value: T) {
    // This sets the value only when it differs from the current one by equals, so setting an equal value does
    // nothing.
    if (this.value != value) this.value = value
}
