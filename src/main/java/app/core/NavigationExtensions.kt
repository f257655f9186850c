package app.core

import androidx.navigation.NavDirections as L_2
import androidx.navigation.NavController as o_2
import androidx.lifecycle.MutableLiveData as z_2

/**
 * Circuit breaking the navigation based on current destination
 */
fun o_2.navigateSafely(direction: L_2) {
    // Navigation runs only when the current destination has the direction's action; otherwise the
    // direction is silently dropped.
    currentDestination?.getAction(direction.actionId)?.let {
        navigate(direction.actionId, direction.arguments, null)
    }
}

fun <T> z_2<T>.setIfChanged(value: T) {
    // This sets the value only when it differs from the current one by equals, so setting an equal value does
    // nothing.
    if (this.value != value) this.value = value
}
