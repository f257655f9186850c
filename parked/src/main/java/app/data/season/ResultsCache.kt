package app.data.season
import com.belvolin.app.R

import android.util.LruCache
import app.core.RestClientFactory
import app.country.IocCountryResolver
import app.di.BaseApplication
import app.ui2.TimedValueCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ResultsCache(
    private val restFactory: RestClientFactory,
    private val worldDataProvider: IocCountryResolver,
    private val seasonRepository: SeasonRepository,
    context: BaseApplication
) {
    private val api by lazy { restFactory.getWorldData() }
    private val scheduleApi = lazy { restFactory.getSchedule() }
    private val language = context.getString(R.string.ResultsApiParam_language)
    /**
     * Both caches count one unit per entry, so at most two seasons are held before the least
     * recently used is evicted.
     */
    private val seasonCache = LruCache<String, SeasonResultsEntry>(2)
    private val eventCache = LruCache<String, EventResultsEntry>(3)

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
}
