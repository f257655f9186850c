/*
 * Drives ImageLoader's buildRequest with the tracker from the app component. It compares the built
 * Glide request with hand-built expectations before and after the recorded failure ages out.
 */
package app.ui2

import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import com.belvolin.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The image loader skips a URL that failed within the last hour and asks for it again after. */
@RunWith(RobolectricTestRunner::class)
class FailedUrlTrackerTest {
    @Test
    fun aFailedUrlIsSkippedForAnHourThenRetried() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val tracker = (app.generatedComponent() as AppComponent).cacheProvider.get()
        val view = ImageView(app)
        val url = "https://assets.example/broken.jpg"
        val placeholder = R.drawable.ibu_146519
        // Each call builds a fresh request for the same URL, view and placeholder. The trailing
        // lambda returns the request unchanged.
        val request = { with(ImageLoader(app, tracker)) { url.buildRequest(view, placeholder) { this } } }

        // Records a failure for the URL through the same callback Glide calls on a failed load.
        tracker.onLoadFailed(null, url, DrawableImageViewTarget(view), true)
        assertEquals(Glide.with(view).load(placeholder), request())

        // Back-dates the failure by 61 minutes (61 × 60 × 1000 = 3,660,000 ms), just past the
        // hour.
        tracker.failedAt[url] = System.currentTimeMillis() - 61 * 60 * 1000L
        // Once the hour has passed, the request loads the URL itself, with the tracker attached as
        // its listener.
        assertEquals(Glide.with(view).load(url).addListener(tracker), request())
    }
}
