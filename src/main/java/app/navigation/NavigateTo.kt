package app.navigation

import androidx.navigation.NavController
import org.slf4j.LoggerFactory

/**
 * Navigates by [id], an action of the current destination (or a global action) or a destination
 * of the graph. An id the current place does not know is logged and dropped instead of throwing,
 * so a repeated tap or a late event cannot crash the screen.
 */
fun navigateTo(id: Int, navController: NavController) {
    val known = navController.currentDestination?.getAction(id) != null ||
        navController.graph.findNode(id) != null
    if (known) {
        navController.navigate(id)
    } else {
        LoggerFactory.getLogger("navigateTo").warn("No navigation to {} from {}", id, navController.currentDestination)
    }
}
