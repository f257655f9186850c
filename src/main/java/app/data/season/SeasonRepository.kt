package app.data.season
import com.belvolin.app.R

import android.util.LruCache
import app.core.RestFactory
import app.country.IocCountryResolver
import app.di.BaseApplication
import app.prefs.FollowPreferences
import app.ui2.TimedValueCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single

class SeasonRepository(
    context: BaseApplication,
    val restFactory: RestFactory,
    val worldDataProvider: IocCountryResolver,
    val sharedRepository: FollowPreferences
) {
    /**
     * Both services are created only on first use.
     */
    private val restService = lazy { restFactory.get<IbuApi>() }

    val eventService = lazy<ContentApi> { restFactory.get() }

    // The Language parameter of the results API (it was given the "All seasons" label).
    val allSeasonsLabel = context.getString(R.string.ResultsApiParam_language)

    val seasonsCache = SeasonsCache()
    /**
     * Holds at most 5 athlete entries and 3 nationality entries; the least recently used one is
     * evicted.
     */
    private val eventCache = LruCache<String, EventCacheEntry>(5)
    val nationalityCache = LruCache<String, NationalityCacheEntry>(3)

    inner class EventCacheEntry(val ibuId: String) :
        TimedValueCache<AthleteDto>(5 * 60 * 1000L) {
        override suspend fun load(): AthleteDto {
            return getService().getCisBios(ibuId, allSeasonsLabel)
        }
    }

    /**
     * Returns the cached data of the given IBU id, creating its cache entry when missing.
     */
    suspend fun fetchEvent(scope: CoroutineScope, id: String): AthleteDto {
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

    fun getService(): IbuApi = restService.value

    fun getLanguage(): String = allSeasonsLabel

    inner class NationalityCacheEntry(val nationality: String) :
        TimedValueCache<CompetitorGroups>(30 * 60 * 1000L) {
        override suspend fun load(): CompetitorGroups {
            return getService().getTeamMates(nationality, allSeasonsLabel)
        }
    }

    fun wrapWithCup(entries: List<SeasonDto2>, cupType: CupType): ArrayList<SeasonEntry> {
        // The list is presized to entries.size; each entry gets the same cupType.
        return entries.mapTo(ArrayList(entries.size)) { SeasonEntry(it, cupType) }
    }

    // The calls the view models make. Each flow is cold and runs its fetch job per collection.

    suspend fun getCurrentSeasonId(): String = coroutineScope { getCurrentSeasonId(this@SeasonRepository) }

    /** The season the schedule shows, or null when none is flagged as scheduled. */
    suspend fun scheduledSeasonId(): String? = coroutineScope { CurrentResultsSeasonIdFetchJob(this@SeasonRepository).run(this) }

    fun fetch(): Flow<List<Season>> = SeasonsFetch(this).fetch()

    /** The seasons newest first (by descending sort order), as the results filter reads them. */
    val seasonsFetch: Flow<List<Season>> get() = fetch().map { it.asReversed() }

    suspend fun getSeasons(): List<Season> = fetch().single()

    fun fetchSeasonCups(seasonId: String): Flow<List<CupItem>> = flow { SeasonCupsFetchJob(this, this@SeasonRepository, seasonId).run() }

    suspend fun getCups(seasonId: String): List<CupItem> = fetchSeasonCups(seasonId).single()

    fun fetchCupResults(cupId: String): Flow<CupResultInfo> = flow { SeasonCupResultsFetchJob(this, this@SeasonRepository, cupId).run() }

    fun nationalitiesFlow(): Flow<List<String>> = NationalitiesFetch(this).fetch()

    /** The team codes (nationalities) that have athletes this season. */
    fun seasonFlow(): Flow<List<String>> = nationalitiesFlow()

    fun getTopAthletes(): Flow<List<AthleteSummary>> = flow { with(TopAthletesLambda(this@SeasonRepository)) { collectTopAthletes() } }

    /** The leaders of the level-1 overall World Cup standings (one a category) of the results season. */
    suspend fun getWorldCupTopAthletes(): List<CupResultItem> =
        flow { WorldCupStandingsLoader(this@SeasonRepository)(this) }.single().mapNotNull { it.cupResult.results.firstOrNull() }

    fun getTeamMembers(teamName: String): Flow<List<CupRoster.CupMember>> = TeamMembersFetch(this, teamName).fetch()

    fun getAthlete(ibuId: String): Flow<AthleteProfile> = flow { collectAthlete(this@SeasonRepository, ibuId) }

    fun getAthleteTeams(profile: AthleteProfile): Flow<CupRoster> = flow { getAthleteTeamMembers(profile, this) }

    fun getAthleteSummary(ibuId: String): Flow<AthleteSummary2> = flow { AthleteOverviewCoroutine(this@SeasonRepository, ibuId) }

    fun getAthleteEquipment(ibuId: String): Flow<List<EquipmentItem>> = flow { collectAthleteEquipment(this@SeasonRepository, ibuId) }

    /** The athlete's cup rankings of the current season, newest first. */
    fun getAthleteRankings(ibuId: String): Flow<List<SeasonEntry>> = flow { AthleteRankingsLoader(this@SeasonRepository, ibuId)(this) }

    /** The athlete's cup rankings of every season, newest first. */
    fun getAthleteResults(ibuId: String): Flow<List<SeasonEntry>> = flow { with(GetAthleteRankingsLambda(this@SeasonRepository, ibuId)) { invoke() } }

    fun getAthleteSeasons(ibuId: String): Flow<List<AthleteProfile.Season>> = flow { getAthleteSeasons(ibuId, this) }

    fun getAllResults(ibuId: String): Flow<List<AthleteProfile.RecentResult>> = flow { collectAllResults(this@SeasonRepository, ibuId) }
}
