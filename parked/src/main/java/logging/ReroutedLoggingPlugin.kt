package logging

import android.content.Context

import json.JsonObject

import com.amplifyframework.logging.Logger
import com.amplifyframework.logging.LoggingPlugin

/** This is the Amplify plugin, not AWS logger plugin. */
internal class ReroutedLoggingPlugin : LoggingPlugin<Any?>() {

    override fun getPluginKey(): String = PLUGIN_KEY

    override fun getVersion(): String = "1.5.6.50"

    override fun configure(pluginConfiguration: JsonObject?, context: Context) {
        // nothing to configure
    }

    override fun getEscapeHatch(): Any? = null

    override fun forNamespace(namespace: String?): Logger {
        // A null namespace falls back to "amplify" so the SLF4J logger always gets a name.
        val ns = namespace ?: "amplify"
        // Each call creates a new wrapper.
        return Slf4jAmplifyLogger(ns)
    }

    companion object {
        private const val PLUGIN_KEY = "ReroutedLoggingPlugin"
    }
}
