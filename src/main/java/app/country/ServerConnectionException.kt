/*
 * An IOException that keeps the wrapped exception's message and, through initCause, the exception
 * itself.
 */
package app.country

import app.core.ServerType
import java.io.IOException

/** Wraps known connection exceptions. */
internal class ServerConnectionException(server: ServerType, cause: IOException) :
    IOException(cause.message) {
    init {
        initCause(cause)
    }
}
