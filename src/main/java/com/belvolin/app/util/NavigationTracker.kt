package com.belvolin.app.util

import android.os.Bundle
import androidx.navigation.NavDestination
import org.slf4j.LoggerFactory

/** The navigation debug log: each destination the app shows, with its arguments. */
class NavigationTracker private constructor() {
    private val log = LoggerFactory.getLogger("Navigation")

    fun logDestination(destination: NavDestination, arguments: Bundle?) {
        log.debug("Destination {} ({}) {}", destination.label, destination.id, arguments?.keySet()?.associateWith { arguments.get(it) })
    }

    companion object {
        val instance = NavigationTracker()
    }
}
