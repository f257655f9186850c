package logging

import android.content.Context

import org.json.JSONObject

import com.amplifyframework.core.category.CategoryType
import com.amplifyframework.logging.Logger
import com.amplifyframework.logging.LoggingPlugin

/** This is the Amplify plugin, not AWS logger plugin. */
internal class ReroutedLoggingPlugin : LoggingPlugin<Any?>() {

    override fun getPluginKey(): String = PLUGIN_KEY

    override fun getVersion(): String = "1.5.6.50"

    override fun configure(pluginConfiguration: JSONObject?, context: Context) {
        // nothing to configure
    }

    override fun getEscapeHatch(): Any? = null

    override fun forNamespace(namespace: String?): Logger {
        // A null namespace falls back to "amplify" so the SLF4J logger always gets a name.
        val ns = namespace ?: "amplify"
        // Each call creates a new wrapper.
        return Slf4jAmplifyLogger(ns)
    }

    override fun logger(namespace: String): Logger = forNamespace(namespace)

    override fun logger(categoryType: CategoryType, namespace: String): Logger =
        forNamespace("${categoryType.configurationKey}:$namespace")

    // What gets written is up to the SLF4J configuration, so these switch nothing here.
    override fun enable() {}

    override fun disable() {}

    companion object {
        private const val PLUGIN_KEY = "ReroutedLoggingPlugin"
    }
}
