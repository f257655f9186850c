/*
 * Runs the season and results data paths against the local REST servers: seasons, an event's
 * races, a cup's standings, an athlete summary and a finished race's results. Each test uses
 * runBlocking to read the first value of a repository or ResultsCache flow, then checks it against
 * the served data.
 */
package app.data.season

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.di.DataComponent
import com.belvolin.app.LocalServers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The season and results repositories, as the program's data component builds them, against the local REST replacement. */
@RunWith(RobolectricTestRunner::class)
class SeasonDataTest {
    /**
     * A fresh component for each test, built in setUp.
     */
    private lateinit var data: DataComponent

    @Before
    fun setUp() {
        // Sets the server.url.* system properties before the component is built or any of its
        // repositories is used.
        LocalServers.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        data = DataComponent(app.generatedComponent() as AppComponent)
    }

    @Test
    fun seasonsComeFromTheResultsServer() = runBlocking {
        val seasons = data.seasonRepoProvider.get().getSeasons()
        // The local server must list exactly two seasons in this order, with the last one flagged
        // as current.
        assertEquals(listOf("2324", "2425"), seasons.map { it.seasonId })
        assertTrue(seasons.last().isCurrent)
    }

    @Test
    fun anEventsRacesComeWithTheirIds() = runBlocking {
        // ResultsCache is built by hand from three of the component's repositories plus the
        // application context, rather than taken from a provider.
        val cache = ResultsCache(data.athleteRepoProvider.get(), data.newsRepoProvider.get(), data.seasonRepoProvider.get(),
            ApplicationProvider.getApplicationContext())
        // first() collects only the first emitted list and then cancels the flow.
        val races = cache.getCompetitionsByEventId("BT2425SWRLCP01").first()
        assertTrue(races.any { it.raceId == "BT2425SWRLCP01SMSP" })
    }

    @Test
    fun aCupsStandingsAreRankedByPoints() = runBlocking {
        val standings = data.seasonRepoProvider.get().fetchCupResults("BT2425SWRLCP__SMTS").first()
        assertEquals(1, standings.results.first().rank)
        // Comparing the scores with their descending sort checks the order without fixing any
        // value, and equal scores still pass.
        assertEquals(standings.results.map { it.score }.sortedDescending(), standings.results.map { it.score })
    }

    @Test
    fun anAthletesBioComesWithBirthDateAndDebut() = runBlocking {
        val bio = data.seasonRepoProvider.get().getAthleteSummary("BTNOR12703199701").first()
        assertEquals(LocalDate(1997, 3, 27), bio.date)
        assertEquals(2017, bio.wcDebutYear)
    }

    @Test
    fun aFinishedRaceHasResults() = runBlocking {
        val cache = ResultsCache(data.athleteRepoProvider.get(), data.newsRepoProvider.get(), data.seasonRepoProvider.get(),
            ApplicationProvider.getApplicationContext())
        val result = cache.getResults("BT2425SWRLCP01SWSP").first()
        // A finished race must come back as RESULT rather than another list kind, with at least
        // one row.
        assertEquals(ResultListKind.RESULT, result.type)
        assertTrue(result.results.isNotEmpty())
    }
}
