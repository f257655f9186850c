package com.belvolin.app.util

import android.os.Bundle
import androidx.navigation.NavDestination
import ch.qos.logback.classic.Level
import com.belvolin.app.Application

/**
 * Hooks a monitor (app/ui2/NavigationLogger in this build) gets at the app's key points: the
 * application's creation, each REST client's configuration, errors, navigation and log lines.
 */
interface AppMonitor {
    fun onAppCreate(context: Application)

    fun onConfigure(builder: okhttp3.OkHttpClient.Builder)

    fun onError(exc: RuntimeException)

    fun onDestinationChanged(destination: NavDestination, arguments: Bundle?)

    fun onLog(message: String, level: Level)
}
