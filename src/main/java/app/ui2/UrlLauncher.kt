package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import app.di.BaseApplication

/**
 * Launches URIs from within an app
 *
 */
object UrlLauncher {
    /**
     * Opens the URI
     *
     * @param context
     * @param uri The URI to open
     * @param errorHandler A handler for [ActivityNotFoundException] errors
     * @param intentConfiguration A function for further configuring the [Intent] that will be used
     * for opening the URI
     */
    @JvmStatic
    fun openUri(
        context: Context,
        uri: Uri,
        errorHandler: (Throwable) -> Unit,
        intentConfiguration: (Intent) -> Unit
    ) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            this.data = uri
            // Tells browsers which app sent the request, so they can reuse the same window for
            // this app.
            putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        }
        // Configure the intent based on the parameters
        intentConfiguration(intent)
        // The caller's configuration has already run, so it may have replaced the data or extras.
        // Only ActivityNotFoundException reaches errorHandler; other exceptions propagate.
        try {
            context.startActivity(intent)
        } catch (t: ActivityNotFoundException) {
            errorHandler(t)
        }
    }

    /**
     * Opens the URI
     *
     * @param context
     * @param url The URL to open
     * @param errorHandler A handler for [ActivityNotFoundException] errors
     * @param intentConfiguration A function for further configuring the [Intent] that will be used
     * for opening the URI
     */
    @JvmStatic
    fun openUrl(
        context: Context,
        url: String,
        errorHandler: (Throwable) -> Unit,
        intentConfiguration: (Intent) -> Unit
    ) {
        // Uri.parse does not validate, so a malformed string still yields a Uri and fails only at
        // launch.
        openUri(
            context = context,
            uri = Uri.parse(url),
            errorHandler = errorHandler,
            intentConfiguration = intentConfiguration
        )
    }

    /**
     * Parses [url] and opens it
     *
     * @param context
     * @param url The URL to open
     * @param handleUnexpectedError An exception handler for unexpected errors, such as being unable
     * to find an activity to handle [url]
     */
    fun openUrlSafely(
        context: Context,
        url: String,
        handleUnexpectedError: (Throwable) -> Unit
    ) = openUri(context, Uri.parse(url), handleUnexpectedError) {
        // Leaves the intent as built. Despite the name, only ActivityNotFoundException is routed
        // to the handler.
        this
    }
}
