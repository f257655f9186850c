/*
 * Passes Amplify log calls to an SLF4J logger named after the namespace. The threshold is fixed at
 * INFO, and each method writes only when that threshold is not above its own level. So verbose and
 * debug calls are dropped, while info, warn and error reach SLF4J, whose own configuration can
 * filter further; verbose maps to SLF4J trace.
 */
package logging

import com.amplifyframework.logging.LogLevel
import com.amplifyframework.logging.Logger

import org.slf4j.LoggerFactory

internal class Slf4jAmplifyLogger(
    private val namespace: String
) : Logger {
    private val slf4jLogger = LoggerFactory.getLogger(namespace)

    private val thresholdLevel = LogLevel.INFO

    override fun getNamespace(): String = namespace

    override fun getThresholdLevel(): LogLevel = thresholdLevel

    override fun verbose(message: String?) {
        if (!thresholdLevel.above(LogLevel.VERBOSE)) {
            slf4jLogger.trace(message)
        }
    }

    override fun debug(message: String?) {
        if (!thresholdLevel.above(LogLevel.DEBUG)) {
            slf4jLogger.debug(message)
        }
    }

    override fun info(message: String?) {
        if (!thresholdLevel.above(LogLevel.INFO)) {
            slf4jLogger.info(message)
        }
    }

    override fun warn(message: String?) {
        if (!thresholdLevel.above(LogLevel.WARN)) {
            slf4jLogger.warn(message)
        }
    }

    override fun error(message: String?) {
        if (!thresholdLevel.above(LogLevel.ERROR)) {
            slf4jLogger.error(message)
        }
    }

    override fun error(message: String?, error: Throwable?) {
        if (!thresholdLevel.above(LogLevel.ERROR)) {
            // The "{}" pattern prints the message as given, with no placeholder expansion, and
            // SLF4J treats the trailing throwable as the exception to log.
            slf4jLogger.error("{}", message, error)
        }
    }

    override fun warn(message: String?, error: Throwable?) {
        if (!thresholdLevel.above(LogLevel.WARN)) {
            slf4jLogger.warn("{}", message, error)
        }
    }
}
