/*
 * Builds the live repository from the data component and loads the state of one sprint race from
 * the local servers. It checks the sizes of the participant and ranking lists and that the
 * intermediates map holds the key FIN.
 */
package app.live2

import androidx.test.core.app.ApplicationProvider
import app.data.season.EventCompetition
import app.di.AppComponent
import app.di.BaseApplication
import app.di.DataComponent
import com.belvolin.app.LocalServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live repository, as the DI builds it, reading the live race's configuration and participants. */
@RunWith(RobolectricTestRunner::class)
class LiveSessionDataTest {
    @Test
    fun theLiveRaceLoadsItsStartersAndIntermediates() = runBlocking {
        LocalServers.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val live = DataComponent(app.generatedComponent() as AppComponent).liveRepoProvider.get()
        // The competition type is the first enum value whose isSprint is true, so declaration
        // order decides it if several qualify.
        val state = live.loadState("test-client", EventCompetition.CompetitionType.values().first { it.isSprint },
            "BT2425SWRLCP01", "BT2425SWRLCP01SMSP")
        assertEquals(8, state.participantList.size)
        assertEquals(8, state.ibuRankings.size)
        assertEquals(true, state.intermediates.containsKey("FIN"))
    }
}
