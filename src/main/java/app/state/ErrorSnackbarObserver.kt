/*
 * Handles each non-null WrappedError by logging it, sending it to CrashReporter and showing an
 * indefinite snackbar, using state held by the owning ErrorHandler.
 */
package app.state

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.belvolin.app.R
import com.belvolin.app.util.CrashReporter

class ErrorSnackbarObserver(
    val owner: ErrorHandler,
    val rootView: View,
    val anchorView: View?,
) : Observer<WrappedError?> {

    override fun onChanged(error: WrappedError?) {
        error?.let { error ->
            with(owner) {
                log.info(marker, "Error: ", error.exception)
                CrashReporter.instance.report(error.exception)
                // Cancelling here and starting again below restarts the timer on every error.
                observer.cancel()

                // A snackbar already showing is kept, so a later error's message does not replace
                // it.
                if(snackbar == null) {
                    val message = context.getString(error.errorCode ?: R.string.error_unknown)
                    snackbar = Snackbar.make(context, rootView, message, Snackbar.LENGTH_INDEFINITE)
                        .setAnchorView(anchorView)
                        .also { it.show() }
                }

                observer.start()
            }
        }
    }
}
