package app.data.season

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.di.DataComponent
import com.belvolin.app.LocalServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The season and results repositories, as the program's data component builds them, against the local REST replacement. */
@RunWith(RobolectricTestRunner::class)
class SeasonDataTest {
    private lateinit var data: DataComponent

    @Before
    fun setUp() {
        LocalServers.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        data = DataComponent(app.generatedComponent() as AppComponent)
    }

    @Test
    fun seasonsComeFromTheResultsServer() = runBlocking {
        val seasons = data.seasonRepoProvider.get().getSeasons()
        assertEquals(listOf("2425", "2324"), seasons.map { it.seasonId })
        assertTrue(seasons.first().isCurrent)
    }

    @Test
    fun anEventsRacesComeWithTheirIds() = runBlocking {
        val cache = ResultsCache(data.athleteRepoProvider.get(), data.newsRepoProvider.get(), data.seasonRepoProvider.get(),
            ApplicationProvider.getApplicationContext())
        val races = cache.getCompetitionsByEventId("BT2425SWRLCP01").first()
        assertTrue(races.any { it.raceId == "BT2425SWRLCP01SMSP" })
    }
}
