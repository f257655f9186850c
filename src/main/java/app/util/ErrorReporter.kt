package app.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.state.WrappedError
import org.slf4j.LoggerFactory

/**
 * Reports a failed load: logs the error and hands it, wrapped, to the screen's error LiveData,
 * whose observer (ErrorHandler) shows it.
 */
object ErrorReporter {
    private val log = LoggerFactory.getLogger(ErrorReporter::class.java)

    /**
     * [errorCode] becomes [WrappedError.errorCode] (null gives the generic message). [defaultMask]
     * is the default-argument mask the call sites carry from their compiled form (2: errorCode
     * left at its default); it does not change what is reported.
     */
    @JvmStatic
    fun report(
        throwable: Throwable,
        errorCode: Int? = null,
        defaultMask: Int = 2,
        liveData: MutableLiveData<in WrappedError>,
    ) {
        log.warn("Request failed", throwable)
        val error = WrappedError(throwable, errorCode)
        // Delivered at once on the main thread, posted from any other.
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = error else liveData.postValue(error)
    }

    /** Same as [report]. */
    @JvmStatic
    fun postError(
        throwable: Throwable,
        errorCode: Int? = null,
        defaultMask: Int = 2,
        liveData: MutableLiveData<in WrappedError>,
    ) = report(throwable, errorCode, defaultMask, liveData)
}

/** Reports this error to [liveData] with no error code; see [ErrorReporter.report]. */
fun Throwable.report(liveData: MutableLiveData<in WrappedError>) = ErrorReporter.report(this, liveData = liveData)
