/*
 * Sends output from AWS SDK code that writes through the Log interface to an SLF4J logger, which
 * is built on first use. Each write method first asks isEnabledFor whether its level passes, using
 * this instance's level or else the app-wide LogFactory level. Only then does it turn the message
 * into a string and forward it. The is*Enabled queries skip that filter and report only what the
 * SLF4J logger allows.
 */
package logging

import app.notifications.model.LazyInitializer

import util.LazyFactory

import com.amazonaws.logging.Log
import com.amazonaws.logging.LogFactory
import com.amazonaws.logging.LogFactory.Level

import org.slf4j.Logger

open class LeveledLog(name: String) : Log {
    private val logger = LazyFactory.create(LazyInitializer(1, name))
    fun getLogger(): Logger = logger.value
    /**
     * Null until setLevel is called, and null again after setLevel(null); while null, isEnabledFor
     * defers to LogFactory.getLevel().
     */
    private var level: Level? = null

    fun isEnabledFor(l: Level): Boolean {
        // without an own level the app-wide level applies; no level at all enables everything
        val effectiveLevel = level ?: LogFactory.getLevel()
        // A message passes when the effective level's value does not exceed the message level's
        // value, so a WARN level drops debug and info but lets warn and error through.
        return effectiveLevel == null || effectiveLevel.value <= l.value
    }

    override fun debug(message: Any, t: Throwable?) {
        if (isEnabledFor(Level.DEBUG)) {
            // toString runs only after the check, so messages that are filtered out are never
            // converted.
            getLogger().debug(message.toString(), t)
        }
    }

    override fun debug(message: Any) {
        if (isEnabledFor(Level.DEBUG)) {
            getLogger().debug(message.toString())
        }
    }

    override fun error(message: Any, t: Throwable?) {
        if (isEnabledFor(Level.ERROR)) {
            getLogger().error(message.toString(), t)
        }
    }

    override fun error(message: Any) {
        if (isEnabledFor(Level.ERROR)) {
            getLogger().error(message.toString())
        }
    }

    override fun info(message: Any, t: Throwable?) {
        if (isEnabledFor(Level.INFO)) {
            getLogger().info(message.toString(), t)
        }
    }

    override fun info(message: Any) {
        if (isEnabledFor(Level.INFO)) {
            getLogger().info(message.toString())
        }
    }

    override fun isDebugEnabled() = getLogger().isDebugEnabled

    override fun isErrorEnabled() = getLogger().isErrorEnabled

    override fun isInfoEnabled() = getLogger().isInfoEnabled

    override fun isTraceEnabled() = getLogger().isTraceEnabled

    override fun isWarnEnabled() = getLogger().isWarnEnabled

    override fun setLevel(level: Level?) {
        this.level = level
    }

    override fun trace(message: Any, t: Throwable?) {
        if (isEnabledFor(Level.TRACE)) {
            getLogger().trace(message.toString(), t)
        }
    }

    override fun trace(message: Any) {
        if (isEnabledFor(Level.TRACE)) {
            getLogger().trace(message.toString())
        }
    }

    override fun warn(message: Any, t: Throwable?) {
        if (isEnabledFor(Level.WARN)) {
            getLogger().warn(message.toString(), t)
        }
    }

    override fun warn(message: Any) {
        if (isEnabledFor(Level.WARN)) {
            getLogger().warn(message.toString())
        }
    }

}
