/*
 * Monitor whose only active hook is navigation: each destination change is logged at debug level
 * with the destination's label, or its numeric id when it has none, plus a map of argument keys to
 * values.
 */
package app.ui2

import android.os.Bundle
import androidx.navigation.NavDestination
import ch.qos.logback.classic.Level
import com.belvolin.app.Application
import com.belvolin.app.util.AppMonitor
import org.slf4j.LoggerFactory

class NavigationLogger : AppMonitor {
    val logger = LoggerFactory.getLogger(NavigationLogger::class.java)

    override fun onAppCreate(context: Application) {

    }

    override fun onConfigure(builder: okhttp3.OkHttpClient.Builder) {

    }

    override fun onError(exc: RuntimeException) {

    }

    override fun onDestinationChanged(
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val destinationName = destination.label?.toString() ?: destination.id.toString()
        // With null arguments the whole map expression is null and is logged as null.
        logger.debug("Navigating to {}, args={}", destinationName, arguments?.keySet()?.associateWith {
            arguments.get(it)
        })
    }

    override fun onLog(message: String, level: Level) {

    }
}
