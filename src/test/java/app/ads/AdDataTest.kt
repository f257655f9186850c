/*
 * Checks that the ad provider taken from the app component builds a container for the home ad
 * unit. The call runs on a background dispatcher while the test thread keeps draining the main
 * looper, because work posted there would not run otherwise.
 */
package app.ads

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdDataTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun anAdContainerIsBuiltOnceTheAdsSdkIsReady() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val ads = (app.generatedComponent() as AppComponent).networkStatusProvider.get()
        val container = CoroutineScope(Dispatchers.Default).async { ads.createAdContainer(AdUnit.HOME) }
        // Polls for at most 20 seconds (20_000 ms), idling the main looper and sleeping 50 ms on
        // each pass. If time runs out, getCompleted throws instead of returning a value.
        val end = System.currentTimeMillis() + 20_000
        while (!container.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertNotNull(container.getCompleted())
    }
}
