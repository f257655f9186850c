package app.contentful

import android.content.Context
import app.contentful.NewsItem.NewsItemMapper
import app.core.Environment
import app.prefs.FollowPreferences
import app.ui.PendingTextHolder
import app.ui.VenueInfoModel
import app.ui2.TimedValueCache
import app.venue.AnnouncementFields
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Error
import com.belvolin.app.R
import com.belvolin.app.feature.loc.announcements.LocAnnouncement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import more.LazyProvider

/** The same repository under the name the loaders and some screens use. */
typealias ContentfulRepository = AnnouncementRepository

/**
 * Content from the CMS over GraphQL: news, videos, venues, venue announcements (with unread
 * counts from the seen state in [sharedRepository]) and sponsors. The loaders in this package do
 * the queries; this class holds the client, the locale and the announcement caches.
 */
class AnnouncementRepository(context: Context, val sharedRepository: FollowPreferences) {

    /** The build environment; DEVELOPMENT selects the CMS "development" environment. */
    val settings: Environment = sharedRepository.getBuildEnvironment()

    /** The CMS locale of every localized query. */
    val title: String = context.getString(R.string.app__locale)

    /** Built on first use by LazyProvider type 2 (server URL, auth, DateTime scalar). */
    val apolloClient: Lazy<ApolloClient> = lazy { LazyProvider(2, this).invoke() as ApolloClient }

    /** One cache per requested organizer set; an empty set caches every announcement. */
    private val announcementCaches = HashMap<Set<String>, TimedValueCache<List<LocAnnouncement>>>()

    /** A response without data that carries GraphQL errors. */
    class GraphQlErrorException(val errors: List<Error>) :
        Exception(errors.joinToString("; ") { it.message })

    data class VenueAnnouncementCounts(val announcementCount: Int, val unreadCount: Int)

    /** Announcements of [organizerIds] (all when empty), kept for five minutes. */
    fun getAnnouncementCache(organizerIds: Set<String>): TimedValueCache<List<LocAnnouncement>> =
        synchronized(announcementCaches) {
            announcementCaches.getOrPut(organizerIds) {
                object : TimedValueCache<List<LocAnnouncement>>(ANNOUNCEMENT_TTL_MILLIS) {
                    override suspend fun load(): List<LocAnnouncement> = fetchAnnouncementFields(organizerIds)
                        .mapNotNull { it.toLocAnnouncement() }
                        .sortedByDescending { it.createdAt }
                }
            }
        }

    private suspend fun fetchAnnouncementFields(organizerIds: Set<String>): List<AnnouncementFields> {
        val client = apolloClient.value
        return if (organizerIds.isEmpty()) {
            val response = client.query(VenueAnnouncementsQuery(title)).execute()
            response.data?.venueAnnouncementCollection?.items?.mapNotNull { it?.venueAnnouncement }
                ?: throwErrors(response.errors)
        } else {
            val response = client.query(VenueAnnouncementsForQuery(organizerIds.toList(), title)).execute()
            response.data?.venueAnnouncementCollection?.items?.mapNotNull { it?.venueAnnouncement }
                ?: throwErrors(response.errors)
        }
    }

    private fun throwErrors(errors: List<Error>?): List<AnnouncementFields> {
        if (errors.isNullOrEmpty()) return emptyList()
        throw GraphQlErrorException(errors)
    }

    /** Entries without an organizer or a first publication date cannot be listed and are dropped. */
    private fun AnnouncementFields.toLocAnnouncement(): LocAnnouncement? {
        val createdAt = sys.firstPublishedAt ?: return null
        return LocAnnouncement(
            id = sys.id,
            createdAt = createdAt,
            updatedAt = sys.publishedAt,
            venueName = venue?.name.orEmpty(),
            organizerId = organizerId ?: return null,
            title = title.orEmpty(),
            body = body.orEmpty(),
            preview = notificationBody,
        )
    }

    fun fetchVenueCounts(organizerIds: List<String>): Flow<VenueAnnouncementCounts> =
        flow { VenueAnnouncementCountsLoader(organizerIds, this@AnnouncementRepository).load(this) }

    fun fetchAnnouncements(organizerIds: List<String>): Flow<List<LocAnnouncement>> =
        flow { VenueAnnouncementsLoader(organizerIds, this@AnnouncementRepository).load(this) }

    fun loadAnnouncements(organizerIds: List<String>): Flow<List<LocAnnouncement>> = fetchAnnouncements(organizerIds)

    fun fetchVenueInfo(organizerId: String): Flow<VenueInfoModel?> =
        flow { VenueInfoLoader(this@AnnouncementRepository, organizerId).load(this) }

    fun loadContent(organizerId: String): Flow<VenueInfoModel?> = fetchVenueInfo(organizerId)

    fun loadVenues(): Flow<List<PendingTextHolder>> = WorldCupVenuesFetcher(this).getWorldCupVenues()

    /** The venues whose announcements a user can follow. */
    fun contentfulEventsFlow(): Flow<List<PendingTextHolder>> = loadVenues()

    /** The race's highlight video, or null when there is none. */
    suspend fun getRaceContent(raceId: String): VideoItem? = RaceHighlightVideoLoader(this, raceId).load()

    suspend fun getSponsors(): List<SponsorInfo> = SponsorLoader(this).load()

    /** The six latest stories tagged with the athlete. */
    fun getAthleteLatestNews(athleteId: String): Flow<List<NewsItem>> = flow {
        val response = apolloClient.value.query(AthleteLatestNewsQuery(title, athleteId)).execute()
        response.data ?: response.errors?.let { if (it.isNotEmpty()) throw GraphQlErrorException(it) }
        emit(response.data?.storyCollection?.newsItems?.items?.mapNotNull { it?.let(NewsItemMapper::fromItem) }.orEmpty())
    }

    companion object {
        const val ANNOUNCEMENT_TTL_MILLIS = 5 * 60 * 1000L
    }
}

/** The client of [repository], for the loaders written as extension functions. */
internal fun getApolloClient(repository: AnnouncementRepository): ApolloClient = repository.apolloClient.value
