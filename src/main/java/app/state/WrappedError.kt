/*
 * Pairs an optional message resource id with a RuntimeException wrapping the given cause.
 */
package app.state

class WrappedError(
    cause: Throwable? = null,
    val errorCode: Int? = null
) {
    val exception = RuntimeException(cause)

    init {
        //Remove new$WrappedError from stacktrace
        exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
    }
}
