package app.data.season
import com.belvolin.app.R

import android.util.LruCache
import app.core.RestClientFactory
import app.country.IocCountryResolver
import app.di.BaseApplication
import app.prefs.FollowPreferences
import app.ui2.TimedValueCache
import sa.F_2

class SeasonRepository(
    context: BaseApplication,
    val restFactory: RestClientFactory,
    val worldDataProvider: IocCountryResolver,
    val sharedRepository: FollowPreferences
) {
    /**
     * Both services are created only on first use.
     */
    private val restService = lazy { restFactory.get<IbuApi>() }

    private val eventService = lazy<IbuEventApi> { restFactory.getAsync() }

    private val allSeasonsLabel = context.getString(R.string.all_seasons)

    private val seasonsCache = SeasonsCache()
    /**
     * Holds at most 5 athlete entries and 3 nationality entries; the least recently used one is
     * evicted.
     */
    private val eventCache = LruCache<String, EventCacheEntry>(5)
    private val nationalityCache = LruCache<String, NationalityCacheEntry>(3)

    inner class EventCacheEntry(val ibuId: String) :
        TimedValueCache<AthleteDto>(5 * 60 * 1000L) {
        override suspend fun load(): AthleteDto {
            return getService().getCisBios(ibuId, allSeasonsLabel)
        }
    }

    /**
     * Returns the cached data of the given IBU id, creating its cache entry when missing.
     */
    suspend fun fetchEvent(scope: F_2, id: String): AthleteDto {
        // An existing entry is reused, so repeat calls for the same id share its cached value
        // until eviction.
        val entry = eventCache.get(id) ?: EventCacheEntry(id).also { eventCache.put(id, it) }
        return entry.getValue(scope)
    }

    class SeasonsResult(
        val seasons: ArrayList<Season>,
        val currentSeason: Season,
        val seasonScheduled: Season?,
        val seasonWithResults: Season?
    )

    /**
     * 15 * 60 * 1000 = 900000 ms, fifteen minutes.
     */
    inner class SeasonsCache : TimedValueCache<SeasonsResult>(15 * 60 * 1000L) {
        override suspend fun load(): SeasonsResult {
            // Order entries.
            val entries = getService().getSeasons()
                .sortedBy { it.sortOrder }
                .map { Season(it.SeasonId, it.Description, it.isCurrent, it.isCurrentResults, it.isCurrentScheduled) }
            // Throws NoSuchElementException when no season is current; the scheduled season and
            // the one with results may be null.
            val currentSeason = entries.first { it.isCurrent }
            val scheduledSeason = entries.firstOrNull { it.isCurrentScheduled }
            val latestSeasonWithResults = entries.firstOrNull { it.isCurrentResults }
            return SeasonsResult(
                ArrayList(entries),
                currentSeason,
                scheduledSeason,
                latestSeasonWithResults
            )
        }
    }

    private fun getService(): IbuApi = restService.value

    inner class NationalityCacheEntry(val nationality: String) :
        TimedValueCache<CompetitorGroups>(30 * 60 * 1000L) {
        override suspend fun load(): CompetitorGroups {
            return getService().getTeamMates(nationality, allSeasonsLabel)
        }
    }

    private fun wrapWithCup(entries: List<SeasonDto2>, cupType: CupType): ArrayList<SeasonEntry> {
        // The list is presized to entries.size; each entry gets the same cupType.
        return entries.mapTo(ArrayList(entries.size)) { SeasonEntry(it, cupType) }
    }
}
