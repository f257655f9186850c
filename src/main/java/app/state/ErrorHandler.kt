/*
 * Holds the error-display state that observers share: a logger with an exceptionLog marker, the
 * current snackbar and an ErrorTimer. createObserver anchors snackbars above the activity's bottom
 * navigation view.
 */
package app.state

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.di.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.belvolin.app.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.slf4j.MarkerFactory

class ErrorHandler(val context: BaseActivity) {
    val log: Logger = LoggerFactory.getLogger(ErrorHandler::class.java)

    val marker = MarkerFactory.getMarker("exceptionLog")
    /**
     * Shared by every observer this handler creates; an observer only builds a snackbar while this
     * is null.
     */
    var snackbar: Snackbar? = null
    val observer = ErrorTimer(this)
    fun createObserver(rootView: View, navActivity: FragmentActivity): ErrorSnackbarObserver {
        val anchorView = navActivity.findViewById<View>(R.id.bottom_nav_view)
        return ErrorSnackbarObserver(this, rootView, anchorView)
    }
}
