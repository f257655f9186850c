/*
 * Subscribes an address through the sync repository, then reads the newsletter server's
 * subscription list to find it there.
 */
package sync

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.di.DataComponent
import com.belvolin.app.LocalServers
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncDataTest {
    @Test
    fun aNewsletterSubscriptionReachesTheServer() = runBlocking {
        LocalServers.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        DataComponent(app.generatedComponent() as AppComponent).syncRepoProvider.get()
            .subscribe("fan@example.org", insider = true, thisWeek = false)
        // The GET goes to the base URL that LocalServers.rest gives for NEWSLETTER, followed by
        // subscriptions. If the address is missing, the whole response text becomes the assertion
        // message.
        val list = URL(LocalServers.rest.baseUrl("NEWSLETTER") + "subscriptions").readText()
        assertTrue(list, list.contains("fan@example.org"))
    }
}
