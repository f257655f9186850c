/*
 * Drives a stats screen made of two parts: a filter drawer of choice items, and a content list of
 * results or standings rows. The drawer setters stage choices in one DraftFilter held under the
 * view model's lock. applyDraft or discard claims that draft once; a commit merges it into the
 * applied filter and calls publishNavigation, which emits the filtered cups or a ResultFilter
 * together with a StatsNavigation. rebuildItems lays out the drawer, and refreshContent rebuilds
 * the content list from the loaded standings, events and expansion state. Loading runs in
 * coroutines started at construction: a filter restorer and two jobs, each given the view model
 * itself.
 */
package com.belvolin.app.feature.stats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.R
import app.core.setIfChanged
import app.data.season.Gender as Category
import app.data.season.CupItem
import app.data.season.Season
import app.data.season.SeasonRepository
import app.di.BaseApplication
import com.belvolin.app.feature.stats.StatsCategoryModel.CategoryType as StatsMode
import app.stats.ui.CodeChoiceItem
import app.stats.ui.Discipline
import app.stats.ui.Gender
import app.stats.ui.GenderChoiceItem
import app.stats.ui.IbuChampionship
import app.stats.ui.IdChoiceItem
import app.stats.ui.ListItem
import app.stats.ui.ResultFilter
import app.stats.ui.SubheadingItem
import app.stats.ui.TwoColumnChoiceItem
import app.stats.ui.TypesChoiceItem
import app.stats.ui.StatsFilterRestorer
import app.stats.ui.checked
import app.stats.ui.firstChecked
import app.stats.ui.secondChecked
import app.state.WrappedError
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.ads.AdRepository
import app.data.season.CupResultItem
import app.data.season.EventCompetition
import app.data.season.ResultsCache
import app.data.season.SeasonEvent
import app.prefs.FollowPreferences
import app.stats.ui.Gender as GenderFilter
import app.stats.ui.ResultsObserverJob
import app.stats.ui.StandingsLoaderJob
import sponsors.SponsorRepository
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicReference

/**
 * Properties and the two init blocks run in declaration order, so the first init can use only the
 * drawer fields declared above it, and the second init runs once the content fields exist.
 */
class StatsViewModel(
    context: BaseApplication,
    internal val seasonRepository: SeasonRepository,
    internal val savedStateHandle: SavedStateHandle,
        internal val resultsCache: ResultsCache,
        internal val sharedRepository: FollowPreferences,
        internal val sponsorRepository: SponsorRepository,
        internal val adRepository: AdRepository
) : ViewModel() {
    private val log = LoggerFactory.getLogger(StatsViewModel::class.java)
    /**
     * The applied filter. Its fields are read-only, so it changes only by being replaced as a
     * whole on commit.
     */
    private var filter = FilterState()
    /**
     * Pending choices, or null when nothing is staged. getOrCreateDraft creates it, and
     * commitChanges or discard clears it, each under the view model's lock.
     */
    internal var draft: DraftFilter? = null

    val infoState = MutableLiveData<WrappedError>()
    /**
     * Drawer rows in display order, replaced as a whole by rebuildItems.
     */
    val listItems = MutableLiveData<List<ListItem>>(emptyList())
    /**
     * Cups matching the standings filter, set by publishNavigation just before it emits the
     * standings navigation target.
     */
    val filteredCups = MutableLiveData<List<CupItem>>()
    internal var seasons = emptyList<Season>()
    /**
     * Every cup that publishNavigation filters by level, discipline and gender in standings mode.
     */
    internal var allCups = emptyList<CupItem>()
    /**
     * Chooses which drawer rows rebuildItems shows and which branch publishNavigation takes.
     */
    var mode = StatsMode.RESULTS
    val navigationTarget = MutableLiveData<StatsNavigation>()

    /**
     * Season, gender and cup type ids for results mode, set by publishNavigation before it emits
     * navigation.
     */
    val standingsTable = MutableLiveData<ResultFilter>()

    /**
     * Short cup titles in the same order as cupTypeItems, since both come from
     * IbuChampionship.entries. publishNavigation picks a title by the index of the checked cup
     * type.
     */
    private val cupShortTitles: List<String>

    private val filterHeader = SubheadingItem(context.getString(R.string.stats_title))
    private val cupHeader = SubheadingItem(context.getString(R.string.stats_disciplines))
    private val athleteHeader = SubheadingItem(context.getString(R.string.stats_filtering_discipline))
    internal val filterItems = Gender.entries.map { GenderChoiceItem(context.getString(it.title), it) }
    /**
     * Season choices are coded from 1, so the first entry gets code 1 and the third gets code 3. A
     * staged year is matched against these codes, and in standings mode also against each cup's
     * cupLevel.
     */
    internal val years = context.resources.getStringArray(R.array.seasons).toList()
        .mapIndexed { index, s -> CodeChoiceItem(s, index + 1) }
    /**
     * Each cup type choice carries an array of ids, and the filter's cupIds is compared against
     * that array.
     */
    internal val cupTypeItems = IbuChampionship.entries.map { TypesChoiceItem(context.getString(it.title), it.ids) }
    internal var followItems: List<TwoColumnChoiceItem> = emptyList()

    internal val athletes = Discipline.entries.map { IdChoiceItem(context.getString(it.title), it.id) }

    init {
        val list = IbuChampionship.entries
        cupShortTitles = list.map { context.getString(it.shortTitle) }
        if (list.size != cupShortTitles.size) throw IllegalArgumentException("Cup title arrays' size mismatch")
        // The restorer runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Loads the seasons, then stages the defaults and saved choices and applies them.
            StatsFilterRestorer(this@StatsViewModel).restore()
        }

        // Fills listItems with whatever mode and followItems hold at this point.
        rebuildItems()
    }

    /**
     * A snapshot of filter choices. Each refresh method re-checks one group of drawer items to
     * match it, and a null year or cupIds leaves that group fully unchecked.
     */
    open inner class FilterState(
        open val gender: Gender? = null,
        open val year: Int? = null,
        open val cupIds: Array<String>? = null,
        open val seasonId: String? = null,
        open val cupKey: String? = null,
    ) {
        fun refreshYearSelection() {
            years.forEach { it.checked.setIfChanged(year?.let { y -> it.code == y } ?: false) }
        }

        fun refreshCupSelection() {
            // contentEquals compares element by element, so a different array with the same ids in
            // the same order still checks the item.
            cupTypeItems.forEach { it.checked.setIfChanged(cupIds?.contentEquals(it.types) ?: false) }
        }

        fun refreshValvoBex() {
            athletes.forEach { it.checked.setIfChanged(it.id == cupKey) }
        }

        fun refreshGenderSelection() {
            filterItems.forEach { it.checked.setIfChanged(it.gender == gender) }
        }

        /**
         * The first column is checked when the item's id equals seasonId and the second when its
         * tag does, so one row can have both checked.
         */
        fun refreshFollowSelection() {
            followItems.forEach {
                it.firstChecked.setIfChanged(it.id == seasonId)
                it.secondChecked.setIfChanged(it.tag == seasonId)
            }
        }
    }

    // Pending filter changes; values left unset fall back to the applied filter on commit.
    inner class DraftFilter : FilterState() {
        /**
         * Overriding with vars lets the setters write here while the inherited refresh methods
         * read these values, so the drawer shows staged choices before they are applied.
         */
        override var gender: Gender? = null
        override var year: Int? = null
        override var cupIds: Array<String>? = null
        override var seasonId: String? = null
        override var cupKey: String? = null

        /**
         * Set by whichever of applyDraft or discard acts first; the other then does nothing, so
         * both cannot act on one draft.
         */
        val claimed = AtomicBoolean(false)

        /**
         * Merges field by field, where a staged value wins and an unset one keeps the applied
         * value. For example, a draft holding only gender MEN over an applied year 2 gives gender
         * MEN and year 2. A staged value cannot reset a field to null.
         */
        fun commitChanges() {
            synchronized(this@StatsViewModel) {
                filter = FilterState(
                    gender ?: filter.gender,
                    year ?: filter.year,
                    cupIds ?: filter.cupIds,
                    seasonId ?: filter.seasonId,
                    cupKey ?: filter.cupKey,
                )
                // Cleared inside the same lock as the merge, so the next setter starts a fresh
                // draft instead of writing into this committed one.
                draft = null
            }

            // Runs after the lock is released and reads the newly applied filter.
            publishNavigation()
        }

        /**
         * Re-checks every drawer group from the applied filter, undoing what the setters showed,
         * and then drops the draft.
         */
        fun discard() {
            if (!claimed.getAndSet(true)) {
                filter.refreshGenderSelection()
                filter.refreshYearSelection()
                filter.refreshCupSelection()
                filter.refreshFollowSelection()
                filter.refreshValvoBex()

                synchronized(this@StatsViewModel) {
                    draft = null
                }
            }
        }
    }

    /**
     * With nothing staged there is nothing to apply, and no empty draft is created.
     */
    fun applyDraft() {
        if (draft == null) return
        val currentDraft = getOrCreateDraft()

        if (!currentDraft.claimed.getAndSet(true)) {
            val draftSeasonId = currentDraft.seasonId
            // A missing or unchanged season commits at once; only a new season goes through
            // commitSelection.
            if (draftSeasonId == null || draftSeasonId == filter.seasonId) {
                currentDraft.commitChanges()
            } else {
                // A different season needs its cups loaded before the draft is applied.
                viewModelScope.launch(block = commitSelection(this, draftSeasonId, currentDraft))
            }
        }
    }

    // The filter drawer's choices: each is staged in the draft and checked there until applied.
    fun setGender(gender: Gender) = getOrCreateDraft().run { this.gender = gender; refreshGenderSelection() }

    fun setCupGroup(year: Int) = getOrCreateDraft().run { this.year = year; refreshYearSelection() }

    fun setCups(cupIds: Array<String>) = getOrCreateDraft().run { this.cupIds = cupIds; refreshCupSelection() }

    fun setSeason(seasonId: String) = getOrCreateDraft().run { this.seasonId = seasonId; refreshFollowSelection() }

    fun setDiscipline(cupKey: String) = getOrCreateDraft().run { this.cupKey = cupKey; refreshValvoBex() }

    /**
     * Locks on the view model, the same monitor that commitChanges and discard use, so two callers
     * cannot each create a separate draft.
     */
    fun getOrCreateDraft(): DraftFilter {
        synchronized(this) {
            return draft ?: DraftFilter().also { draft = it }
        }
    }

    internal fun publishNavigation() {
        // An unset gender is treated as ALL, which applies no gender filtering.
        val gender = filter.gender ?: Gender.ALL
        val year = filter.year
        val types = filter.cupIds
        val seasonId = filter.seasonId

        when (mode) {
            StatsMode.STANDINGS -> {
                log.debug("Selected {} {} {} {}", gender, seasonId, year, filter.cupKey)

                // Standings need both a year and a discipline; if either is missing, nothing is
                // published.
                if (year != null && filter.cupKey != null) {
                    val result = allCups.filter {
                        val category = it.ageCategory?.category
                        // For example, WOMEN keeps cups whose age category is WOMEN or MIXED and
                        // drops MEN ones. A cup with no age category passes only under ALL.
                        it.cupLevel == year && it.disciplineId == filter.cupKey && when (gender) {
                            Gender.WOMEN -> category == Category.WOMEN || category == Category.MIXED
                            Gender.MEN -> category == Category.MEN || category == Category.MIXED
                            Gender.ALL -> true
                        }
                    }
                    log.debug("Cups: {}", result)
                    filteredCups.value = result
                    // An unknown season id gives an empty label instead of failing.
                    val season = seasons.firstOrNull { it.seasonId == filter.seasonId }?.seasonDescription.orEmpty()
                    navigationTarget.value = StatsNavigation(StatsMode.STANDINGS, season, null)
                }
            }

            StatsMode.RESULTS -> {
                // Results need both cup types and a season; if either is missing, the method
                // returns without publishing.
                types ?: return
                seasonId ?: return
                standingsTable.value = ResultFilter(seasonId, gender, types.toList())
                val season = seasons.firstOrNull { it.seasonId == seasonId }?.seasonDescription.orEmpty()
                // When no cup type is checked, indexOfFirst gives -1, which is raised to 0, so the
                // first short title is used.
                val cup = cupTypeItems.indexOfFirst { it.checked.value!! }.coerceAtLeast(0).let {
                    cupShortTitles[it]
                }
                navigationTarget.value = StatsNavigation(StatsMode.RESULTS, season, cup)
            }
        }
    }

    /**
     * Reads mode and followItems at call time. Results mode shows gender choices, the filter
     * header, cup types, the cup header and follow items; standings mode puts seasons in place of
     * cup types and adds the discipline header and choices at the end.
     */
    internal fun rebuildItems() {
        listItems.value = buildList {
            addAll(filterItems)
            add(filterHeader)

            if (mode == StatsMode.STANDINGS)
                addAll(years)
            else
                addAll(cupTypeItems)

            add(cupHeader)
            addAll(followItems)

            if (mode == StatsMode.STANDINGS) {
                add(athleteHeader)
                addAll(athletes)
            }
        }
    }

    internal val segmentSelector = StatsCategoryModel()
    internal val sortFilter = SortFilterModel(context)
    /**
     * While this filter or its cups are null, the results tab lists only the fixed top rows.
     */
    internal var resultFilter: ResultFilter? = null
    /**
     * Optional sponsor row placed after the selector and sort rows; it is left out when null.
     */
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
     * Builds content once, then starts the standings loader and the results observer in
     * viewModelScope, each given the view model.
     */
    init {
        refreshContent()
        viewModelScope.launch { StandingsLoaderJob(this@StatsViewModel).run() }
        viewModelScope.launch { ResultsObserverJob(this@StatsViewModel).run() }
    }

    /**
     * Regenerates [content] list in accordance of currently selected [StatsCategoryModel.CategoryType].
     */
    fun refreshContent() {
        // listOfNotNull drops a missing sponsor header. category.value must be set, or the
        // non-null assertion throws.
        content.value = listOfNotNull(
                segmentSelector,
                sortFilter,
                headerItem
        ) + when (segmentSelector.category.value!!) {
            StatsCategoryModel.CategoryType.RESULTS -> {
                val filter = this.resultFilter
                val cups = filter?.cups

                if (filter == null || cups == null) emptyList<StatsItem>() else {
                    // Captured once, so every event is compared against the same instant.
                    val now = DateTime.now()
                    val list = mutableListOf<StatsItem>()

                    results.filter { !it.isCancelled && cups.contains(it.eventType) && it.firstCompetitionStart.isBefore(now) }
                            .forEach { event ->
                                val competitions = resultsByCup[event.id]

                                // An event lists its competitions only when it is expanded and
                                // resultsByCup has an entry for it; otherwise it shows collapsed.
                                if (expandedIds.contains(event.id) && competitions != null) {
                                    list += EventItem(event, true)
                                    // If no competition passes the gender and status checks, a
                                    // single EventItem2 follows the expanded event instead.
                                    list += competitions.mapNotNull {
                                        val category = it.category?.category
                                        // ALL keeps every competition, while MEN or WOMEN keeps
                                        // only that category, so MIXED or uncategorised
                                        // competitions appear only under ALL.
                                        val supported = filter.gender == GenderFilter.ALL ||
                                                (category == Category.MEN && filter.gender == GenderFilter.MEN) ||
                                                (category == Category.WOMEN && filter.gender == GenderFilter.WOMEN)

                                        // only competitions with status 11 or 13 are listed
                                        if (supported && (it.statusId == 11 || it.statusId == 13)) CompetitionItem(it) else null
                                    }
                                            .ifEmpty { listOf(EventItem2(event)) }
                                } else list += EventItem(event, false)
                            }

                    // The fixed id keeps the placeholder's identity the same across rebuilds.
                    if (list.isEmpty()) list += NoResultsItem("noResults")

                    list
                }
            }

            StatsCategoryModel.CategoryType.STANDINGS -> {
                // Row count of the longest section, or 0 with no sections; it decides the
                // view-more row for every section.
                val maxCount = if (standings.isEmpty()) 0 else standings.maxOf { it.standings.size }

                // A section with no category and no rows becomes only a placeholder. One with a
                // category but no rows gets its header, a placeholder and possibly a view-more
                // row.
                standings.withIndex().map { (index, section) ->
                    val items = if (section.category != null || section.standings.isNotEmpty()) {
                        // each page shows 5 more rows
                        val pages = section.viewMore.loadedCount + 1
                        // A snapshot of followed countries; rows built from it stay fixed until
                        // the next refreshContent, unlike athlete rows, which observe
                        // followedAthletesLive.
                        val countries = sharedRepository.getFollowedCountries()
                        val followedAthletesLiveData = sharedRepository.followedAthletesLive

                        // Shows pages × 5 rows, capped at the section size. For example,
                        // loadedCount 2 gives pages 3 and 15 rows, or all 9 rows of a 9-row
                        // section.
                        val visible = if (section.standings.isNotEmpty()) {
                            section.standings.subList(0, minOf(pages * 5, section.standings.size))
                        } else emptyList()

                        val rows = visible.map { standing ->
                            // IDs of 3 or 6 characters are looked up among the followed countries
                            val followed: LiveData<Boolean> = if (standing.ibuId.length != 6 && standing.ibuId.length != 3) {
                                followedAthletesLiveData.map { it.contains(standing.ibuId) }
                            } else MutableLiveData(countries.contains(standing.ibuId))

                            StatsStandingModel(standing, followed)
                        }.ifEmpty { listOf(NoResultsItem(section.id)) }

                        // The header is the same object for the section's whole lifetime, which
                        // keeps its identity stable across rebuilds.
                        val list = mutableListOf<StatsItem>(section.header)
                        list.addAll(rows)
                        // Compares against the longest section's count. With sections of 12 and 4
                        // rows and loadedCount 0, pages is 1, and both sections get a view-more
                        // row because 12 > 5.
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

    /**
     * Holds one section's rows together with its header and view-more items, which are created
     * once here and reused on every rebuild.
     */
    class StandingsSection(
            val id: String,
            val category: app.data.season.Category?,
            val standings: List<CupResultItem>,
            description: String,
            races: Int,
            totalRaces: Int
    ) {
        val viewMore = ViewMoreItem(category)
        /**
         * The header's year pair holds races and totalRaces, and its sectionId is the category
         * ordinal, or -1 without a category.
         */
        val header = HeaderItem(description, races, totalRaces, category?.ordinal ?: -1)
    }

}
