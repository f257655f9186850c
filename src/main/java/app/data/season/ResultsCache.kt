package app.data.season
import com.belvolin.app.R

import android.util.LruCache
import app.core.RestFactory
import app.country.IocCountryResolver
import app.di.BaseApplication
import app.ui2.TimedValueCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** The name the fetch jobs use for this repository. */
typealias CompetitionRepository = ResultsCache

class ResultsCache(
    val restFactory: RestFactory,
    val worldDataProvider: IocCountryResolver,
    val seasonRepository: SeasonRepository,
    context: BaseApplication
) {
    val worldDataApi = lazy { restFactory.get<IbuApi>() }
    private val api by worldDataApi
    val scheduleApi = lazy { restFactory.get<ContentApi>() }
    val language = context.getString(R.string.ResultsApiParam_language)
    /**
     * Both caches count one unit per entry, so at most two seasons are held before the least
     * recently used is evicted.
     */
    private val seasonCache = LruCache<String, SeasonResultsEntry>(2)
    val eventCache = LruCache<String, EventResultsEntry>(3)

    suspend fun loadSeasonResults(collector: FlowCollector<List<SeasonEvent>>, scope: CoroutineScope, seasonId: String?) {
        // A null seasonId resolves to the current season, so the cache key is never null.
        val id = seasonId ?: seasonRepository.getCurrentSeasonId()
        // A missing id gets a new entry stored under it, so later calls for that season reuse its
        // timed value.
        val entry = seasonCache[id]
            ?: run {
                SeasonResultsEntry(id).also { seasonCache.put(id, it) }
            }
        collector.emit(entry.getValue(scope))
    }

    /**
     * 10 * 60 * 1000L is 600,000, ten times the 60,000 given to event entries.
     */
    inner class SeasonResultsEntry(private val seasonId: String) : TimedValueCache<List<SeasonEvent>>(10 * 60 * 1000L) {
        override suspend fun load(): List<SeasonEvent> = api.getEvents(seasonId, language).map {
            // Null nat skips the flag lookup and leaves the icon null.
            SeasonEvent(it, it.nat?.let(worldDataProvider::getFlagIconResId))
        }
    }

    inner class EventResultsEntry(private val eventId: String) : TimedValueCache<List<EventCompetition>>(60 * 1000L) {
        override suspend fun load(): List<EventCompetition> = api.getCompetitions(eventId, language).map {
            // The third argument is true only when eventId contains "SB", matched
            // case-sensitively.
            EventCompetition(it, eventId, eventId.contains("SB"))
        }
    }

    /** The results API client, as the fetch jobs call it. */
    @JvmName("worldDataService")
    fun getWorldDataApi(): IbuApi = api

    // The calls the view models make. Each flow is cold and runs its fetch job per collection.

    fun getEventTypes(): Flow<List<EventType>> = flow { with(GetEventTypesLambda(this@ResultsCache)) { invoke() } }

    /** The races of an event. */
    fun getCompetitionsByEventId(eventId: String): Flow<List<EventCompetition>> =
        flow { with(GetCompetitionsLambda(this@ResultsCache, eventId)) { invoke() } }

    fun getRace(eventId: String, raceId: String): Flow<EventCompetition> =
        flow { RaceDetailsFetchJob(this@ResultsCache, eventId, raceId, this).run() }

    fun getWeatherForecast(raceId: String): Flow<WeatherForecast> = WeatherForecastFetch(this, raceId).fetch()

    /** The weather measured at the venue, polled while collected; null while there is none. */
    fun getCurrentWeather(raceId: String): Flow<WeatherForecast?> = flow { ActualWeatherCoroutine(this@ResultsCache, raceId) }

    /** The organiser (venue) with its events. */
    /** The start list or result list of a race. */
    fun getResults(raceId: String): Flow<EventResult> = flow { ResultsFetcher(this@ResultsCache, raceId)(this) }

    /** The split times of a race by row key; empty when the race has none. */
    suspend fun getResultAnalysis(raceId: String, type: TimingType): ResultLookup = ResultAnalysisFetchJob(this, raceId, type).run()

    fun fetchOrganizer(organizerId: String): Flow<Organizer> = flow { OrganizerFetchJob(this, this@ResultsCache, organizerId).run() }

    /** The home screen's content cards, in response order. */
    fun getContentCards(): Flow<List<Card>> = flow { with(GetContentCardsLambda(this@ResultsCache)) { invoke() } }
}
