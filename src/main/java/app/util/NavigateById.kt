package app.util

import androidx.navigation.NavController

/**
 * The navigation half of the "ErrorReporter" helpers: follows the action [actionId] only when the
 * current destination has it, so a repeated or late event (e.g. after the screen has moved on) is
 * dropped instead of throwing.
 */
fun ErrorReporter.navigate(actionId: Int, navController: NavController) {
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId)
    }
}

/** Same as [ErrorReporter.navigate], under the name the onboarding screens call. */
fun navigateSafely(actionId: Int, navController: NavController) = ErrorReporter.navigate(actionId, navController)

/** Same as [ErrorReporter.navigate], under the name the favourite countries screen calls. */
fun navigateTo(actionId: Int, navController: NavController) = ErrorReporter.navigate(actionId, navController)
