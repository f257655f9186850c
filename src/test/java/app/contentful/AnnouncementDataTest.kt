/*
 * Exercises AnnouncementRepository against locally started servers and builds it from the app
 * component the same way for every test. Each test reads only the first value its flow emits.
 */
package app.contentful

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

/** The content repository, as the DI builds it, against the local GraphQL replacement. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementDataTest {
    private lateinit var data: DataComponent
    private lateinit var repository: AnnouncementRepository

    @Before
    fun setUp() {
        // The servers are started before anything is built, so the repository's requests in each
        // test have somewhere to go.
        LocalServers.start()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        data = DataComponent(app.generatedComponent() as AppComponent)
        // The seen-announcement test writes through data.preferencesProvider and relies on those
        // writes reaching the preferences this repository reads.
        repository = AnnouncementRepository(app, data.preferencesProvider.get())
    }

    @Test
    fun anAthletesNewsIsTheLatestSixStoriesTaggedWithThem() = runBlocking {
        val news = repository.getAthleteLatestNews("BTNOR12703199701").first()
        // assertEquals on lists checks order as well as content, so the result must hold exactly
        // these six ids in this sequence.
        assertEquals(listOf("story-030", "story-021", "story-017", "story-014", "story-009", "story-006"), news.map { it.sys.id })
    }

    @Test
    fun venuesComeWithTheirOrganisers() = runBlocking {
        val venues = repository.loadVenues().first()
        assertTrue(venues.any { it.venueId == "org-kon" })
    }

    @Test
    fun aSeenAnnouncementIsNotCountedAsUnread() = runBlocking {
        data.preferencesProvider.get().updateSeenAnnouncements(mapOf("ann-kon-02" to true))
        val counts = repository.fetchVenueCounts(listOf("org-kon")).first()
        // With ann-kon-02 marked seen, org-kon is expected to report the counts 3 and 2. Data
        // class equality compares both fields.
        assertEquals(AnnouncementRepository.VenueAnnouncementCounts(3, 2), counts)
    }
}
