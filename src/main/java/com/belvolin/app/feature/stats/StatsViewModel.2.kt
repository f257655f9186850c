package com.belvolin.app.feature.stats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ads.AdRepository
import app.data.season.Category
import app.data.season.CupItem
import app.data.season.CupResultItem
import app.data.season.EventCompetition
import app.data.season.Gender
import app.data.season.ResultsCache
import app.data.season.SeasonEvent
import app.data.season.SeasonRepository
import app.di.BaseApplication
import app.prefs.FollowPreferences
import app.state.WrappedError
import app.stats.ui.Gender as GenderFilter
import app.stats.ui.ResultsObserverJob
import app.stats.ui.StandingsLoaderJob
import app.stats.ui.ResultFilter
import sponsors.SponsorRepository
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicReference

/**
 * Builds the stats screen list for the selected tab from results, standings, sponsor and ad items,
 * and exposes it through content.
 */
class StatsViewModel2(
        context: BaseApplication,
        internal val repository: SeasonRepository,
        internal val resultsCache: ResultsCache,
        internal val sharedRepository: FollowPreferences,
        internal val sponsorRepository: SponsorRepository,
        internal val adRepository: AdRepository
) : ViewModel() {

    internal val segmentSelector = StatsCategoryModel()
    internal val sortFilter = SortFilterModel(context)
    /**
     * While this is null, the results tab lists no events and shows no placeholder.
     */
    internal var filter: ResultFilter? = null
    internal var headerItem: SponsorItem? = null
    internal var footerItem: AdItem? = null

    val content = MutableLiveData(emptyList<StatsItem>())
    val errorState = MutableLiveData<WrappedError>()

    /**
     * Cups for which [standings] were loaded.
     */
    internal var cups: List<CupItem> = emptyList()

    /**
     * List of all standings for each of the [cups].
     */
    internal var standings: List<StandingsSection> = emptyList()

    /**
     * Cups whose standings are waiting to be loaded; cleared once loading ends.
     */
    internal val pendingCups = AtomicReference<List<CupItem>?>(null)

    internal var currentCupId: String? = null

    /**
     * Season events listed in the results tab.
     */
    internal var results: List<SeasonEvent> = emptyList()

    /**
     * Competitions of the events in the format: (event ID) -> (list of [EventCompetition]).
     */
    internal val resultsByCup = mutableMapOf<String, List<EventCompetition>>()

    /**
     * IDs of the currently expanded events.
     */
    internal val expandedIds = mutableSetOf<String>()

    /**
     * Fills content with the fixed top items before either job starts.
     */
    init {
        refreshContent()
        viewModelScope.launch { StandingsLoaderJob(this@StatsViewModel2).run() }
        viewModelScope.launch { ResultsObserverJob(this@StatsViewModel2).run() }
    }

    /**
     * Regenerates [content] list in accordance of currently selected [StatsCategoryModel.CategoryType].
     */
    fun refreshContent() {
        // The selector and banner always come first; a null header is left out.
        content.value = listOfNotNull(
                segmentSelector,
                sortFilter,
                headerItem
        ) + when (segmentSelector.category.value!!) {
            StatsCategoryModel.CategoryType.RESULTS -> {
                val filter = this.filter
                val cups = filter?.cups

                if (filter == null || cups == null) emptyList<StatsItem>() else {
                    val now = DateTime.now()
                    val list = mutableListOf<StatsItem>()

                    // Only visible events of the filtered cups that have already started are
                    // listed.
                    results.filter { !it.isCancelled && cups.contains(it.eventType) && it.firstCompetitionStart.isBefore(now) }
                            .forEach { event ->
                                val competitions = resultsByCup[event.id]

                                // An expanded event stays collapsed until its competitions have
                                // been loaded.
                                if (expandedIds.contains(event.id) && competitions != null) {
                                    list += EventItem(event, true)
                                    list += competitions.mapNotNull {
                                        val category = it.category?.category
                                        // A competition with no category matches only the ALL
                                        // filter.
                                        val supported = filter.gender == GenderFilter.ALL ||
                                                (category == Gender.MEN && filter.gender == GenderFilter.MEN) ||
                                                (category == Gender.WOMEN && filter.gender == GenderFilter.WOMEN)

                                        // only competitions with status 11 or 13 are listed
                                        if (supported && (it.statusId == 11 || it.statusId == 13)) CompetitionItem(it) else null
                                    }
                                            .ifEmpty { listOf(EventItem2(event)) }
                                } else list += EventItem(event, false)
                            }

                    // The placeholder appears only when no event passed the filter.
                    if (list.isEmpty()) list += NoResultsItem("noResults")

                    list
                }
            }

            StatsCategoryModel.CategoryType.STANDINGS -> {
                // The longest section decides whether every section offers view more.
                val maxCount = if (standings.isEmpty()) 0 else standings.maxOf { it.standings.size }

                standings.withIndex().map { (index, section) ->
                    val items = if (section.category != null || section.standings.isNotEmpty()) {
                        // each page shows 5 more rows
                        val pages = section.viewMore.loadedCount + 1
                        val countries = sharedRepository.getFollowedCountries()
                        val followedAthletesLiveData = sharedRepository.followedAthletesLive

                        val visible = if (section.standings.isNotEmpty()) {
                            // Example: loadedCount 1 gives pages 2, so up to 10 rows; a 7-row
                            // section shows all 7.
                            section.standings.subList(0, minOf(pages * 5, section.standings.size))
                        } else emptyList()

                        val rows = visible.map { standing ->
                            // IDs of 3 or 6 characters are looked up among the followed countries
                            val followed: LiveData<Boolean> = if (standing.ibuId.length != 6 && standing.ibuId.length != 3) {
                                followedAthletesLiveData.map { it.contains(standing.ibuId) }
                            } else MutableLiveData(countries.contains(standing.ibuId))

                            StatsStandingModel(standing, followed)
                        }.ifEmpty { listOf(NoResultsItem(section.id)) }

                        val list = mutableListOf<StatsItem>(section.header)
                        list.addAll(rows)
                        // Compared with the longest section rather than this one, so a fully shown
                        // short section can still offer view more.
                        if (maxCount > pages * 5) list.add(section.viewMore)
                        list
                    } else mutableListOf<StatsItem>(NoResultsItem(section.id))

                    // the ad item goes into the first section only
                    footerItem?.also { if (index == 0) items += it }

                    items
                }.flatten()
            }
        }
    }

    class StandingsSection(
            val id: String,
            val category: Category?,
            val standings: List<CupResultItem>,
            description: String,
            races: Int,
            totalRaces: Int
    ) {
        /**
         * Holds loadedCount, so a section's page count lasts as long as the section object.
         */
        val viewMore = ViewMoreItem(category)
        /**
         * -1 stands for a missing category.
         */
        val header = HeaderItem(description, races, totalRaces, category?.ordinal ?: -1)
    }

}
