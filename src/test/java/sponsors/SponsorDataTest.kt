/*
 * Checks the pinned sponsor that the sponsor repository returns, with the repository taken from a
 * DataComponent built on the application's generated AppComponent.
 */
package sponsors

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.di.DataComponent
import com.belvolin.app.LocalServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SponsorDataTest {
    @Test
    fun theAthletesPageHasItsSponsor() = runBlocking {
        LocalServers.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val sponsors = DataComponent(app.generatedComponent() as AppComponent).sponsorRepoProvider.get()
        // getPinnedSponsor must give a value. The !! throws on null, failing the test before the
        // field checks run.
        val pinned = sponsors.getPinnedSponsor()!!.model
        assertEquals("sponsors/kestrel-logo", pinned.sponsorName)
        assertEquals("Athlete profiles presented by Kestrel Bank", pinned.text)
    }
}
