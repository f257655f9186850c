package app.util

import androidx.lifecycle.MutableLiveData
import app.state.WrappedError

/** Reports [throwable] to [liveData]; see [ErrorReporter.postError]. */
fun postError(throwable: Throwable, errorCode: Int? = null, liveData: MutableLiveData<in WrappedError>) =
    ErrorReporter.postError(throwable, errorCode, liveData = liveData)
