/*
 * Holds the filter choices of the stats screen and turns a confirmed selection into a results
 * request. Seasons come from a repository flow. The season marked current and up to four entries
 * after it in the list are laid out as two-column options. Defaults, and any values in the
 * SavedStateHandle, are written into one PendingFilter obtained through beginEdit. A pending edit
 * reaches the committed FilterState only through commitPendingSeason, which first loads the cups
 * of a newly chosen season, or it is dropped by discard. Each commit calls publishResults, while
 * publishItems rebuilds the visible option list according to viewMode.
 */
package com.belvolin.app.feature.stats

import app.util.ErrorReporter.postError
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolin.app.R
import app.stats.ui.IbuChampionship as CupGroup
import app.stats.ui.TypesChoiceItem as CupGroupOption
import app.stats.ui.ResultFilter as CupQuery
import app.stats.ui.Discipline as DisciplineKind
import app.stats.ui.IdChoiceItem as DisciplineOption
import app.stats.ui.FilterItem
import app.stats.ui.GenderChoiceItem as GenderOption
import app.stats.ui.CodeChoiceItem as LevelOption
import app.stats.ui.TwoColumnChoiceItem as SeasonOption
import app.stats.ui.SubheadingItem as TextHeader
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.core.setIfChanged
import app.stats.ui.Gender
import app.stats.ui.checked
import app.stats.ui.firstChecked
import app.stats.ui.secondChecked
import com.belvolin.app.feature.stats.StatsCategoryModel.CategoryType as StatsMode
import com.belvolin.app.feature.stats.StatsNavigation as ResultsRequest
import app.data.season.Gender as Category
import app.data.season.CupItem as Cup
import app.data.season.Season
import app.data.season.SeasonRepository
import app.state.WrappedError as UiState
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlin.math.min

class StatsFilterViewModel(
    context: Context,
    private val seasonRepository: SeasonRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val logger = LoggerFactory.getLogger(javaClass)
    /**
     * Latest list from the seasons flow, used to turn a selected season id into its description;
     * it stays empty until the flow emits.
     */
    private var seasons: List<Season> = emptyList()
    /**
     * Cups of the committed season, replaced by commitPendingSeason when the season changes and
     * filtered by level, discipline and gender in STANDINGS mode.
     */
    private var cups: List<Cup> = emptyList()
    /**
     * Chooses which option groups publishItems shows and which branch publishResults takes.
     */
    private var viewMode: StatsMode = StatsMode.RESULTS
    private val cupLabel = TextHeader(context.getString(R.string.stats_filtering_cup))
    private val seasonLabel = TextHeader(context.getString(R.string.stats_filtering_season))
    private val disciplineLabel = TextHeader(context.getString(R.string.stats_filtering_discipline))
    private val genders = Gender.values().map { GenderOption(context.getString(it.title), it) }
    /**
     * Two-column season options; empty until the seasons flow emits a list containing a current
     * season, so the first publishItems call shows no seasons.
     */
    private var seasonPairs: List<SeasonOption> = emptyList()

    /**
     * Starts with the still-empty seasonPairs list, since that field is declared and set above
     * this one.
     */
    val filterItems = MutableLiveData<List<FilterItem>>(seasonPairs)
    val matchingCups = MutableLiveData<List<Cup>>()
    val cupQuery = MutableLiveData<CupQuery?>()
    val resultsRequest = MutableLiveData<ResultsRequest?>()
    val errors = MutableLiveData<UiState?>()

    val disciplines: List<DisciplineOption> =
        DisciplineKind.values().map { DisciplineOption(context.getString(it.title), it.id) }
    /**
     * Level codes start at 1: the first title of the array gets code 1, the third code 3, which is
     * the range the saved level check relies on.
     */
    val levels: List<LevelOption> =
        context.resources.getStringArray(R.array.cup_group_titles).mapIndexed { index, title ->
            LevelOption(title, index + 1)
        }
    private val cupGroups: List<CupGroupOption> = CupGroup.values().map {
        CupGroupOption(context.getString(it.title), it.ids)
    }
    /**
     * Built in the same order as cupGroups, so a cupGroups index picks the matching short title in
     * publishResults.
     */
    private val cupShortTitles =
        CupGroup.values().map { context.getString(it.shortTitle) }

    /**
     * Committed selection, with every field null until the first commit.
     */
    private var filterState = FilterState()
    /**
     * The single edit in progress, shared by every beginEdit caller until commit or discard clears
     * it.
     */
    private var pendingFilter: PendingFilter? = null

    init {
        require(CupGroup.values().size == cupShortTitles.size) { "Cup title arrays' size mismatch" }
        viewModelScope.launch {
            // collect suspends until the flow completes, so the default and saved selections below
            // are only applied after that. A failure is reported to errors, the flow then ends,
            // and the rest of the block still runs.
            seasonRepository.fetch()
                .catch {
                    postError(it, null, 2, errors)
                }.collect { value ->
                    seasons = value
                    val index = value.indexOfFirst {
                        it.isCurrent
                    }
                    // With no current season, seasonPairs keeps its previous value, but a season
                    // may still be selected below.
                    if (index >= 0 && value.isNotEmpty()) {
                        // Up to five seasons from the current one, split into two columns
                        val currentSeasons = value.subList(index, value.size).let { list ->
                            list.subList(0, min(5, list.size))
                        }
                        // half rounds up, so the first column gets the extra season: five seasons
                        // give half 3 and pairs (0,3), (1,4), (2,none); four give (0,2), (1,3).
                        val half = ceil(currentSeasons.size.toFloat() / 2f).toInt()
                        val pairs = ArrayList<SeasonOption>()
                        for (i in 0 until half) {
                            val second = i + half
                            pairs.add(
                                SeasonOption(
                                    currentSeasons[i].seasonDescription,
                                    currentSeasons[i].seasonId,
                                    currentSeasons.getOrNull(second)?.seasonDescription,
                                    currentSeasons.getOrNull(second)?.seasonId
                                )
                            )
                        }
                        seasonPairs = pairs
                    }
                    (value.find { season -> season.isCurrentResults }
                        ?: value.find { season -> season.isCurrent })?.seasonId?.let {
                        // A season flagged for current results is preferred; otherwise the current
                        // one is selected, and nothing is selected when neither exists.
                        beginEdit().apply {
                            seasonId2 = it
                        }.updateSeasons()
                    }
                }

            // Each default below writes into the same pending filter, and the saved values further
            // down overwrite them, so the last assignment to a field wins. Each update call checks
            // the matching options at once, before anything is committed.
            genders.firstOrNull()?.gender?.let {
                beginEdit().apply {
                    this.gender2 = it
                }.updateGenders()
            }
            disciplines.firstOrNull()?.id?.let {
                beginEdit().apply {
                    this.disciplineId2 = it
                }.updateDisciplines()
            }
            levels.firstOrNull()?.let {
                beginEdit().apply {
                    this.level2 = it.code
                }.updateLevels()
            }
            cupGroups.firstOrNull()?.types?.let {
                beginEdit().apply {
                    this.cups2 = it
                }.updateCups()
            }
            // A saved gender is taken only if it matches a Gender id; an unknown id leaves the
            // default.
            savedStateHandle.get<String>("gender")?.let {
                Gender.values().find { gender -> gender.id == it }?.let { gender ->
                    beginEdit().apply {
                        this.gender2 = gender
                    }.updateGenders()
                }
            }
            savedStateHandle.get<Int>("level")?.let {
                // Levels are numbered from 1, and only saved values from 1 to levels.size are
                // taken; any other value keeps the first level.
                if (it > 0 && it <= levels.size) {
                    beginEdit().apply {
                        this.level2 = it
                    }.updateLevels()
                }
            }
            // The saved discipline and season are likewise applied only when they match an offered
            // option; the season must equal the id or tag of one of the built pairs.
            savedStateHandle.get<String>("discipline")?.let { savedDiscipline ->
                disciplines.find { discipline ->
                    discipline.id == savedDiscipline
                }?.id?.let {
                    beginEdit().apply {
                        this.disciplineId2 = it
                    }.updateDisciplines()
                }
            }
            savedStateHandle.get<String>("season")?.let { savedSeason ->
                seasonPairs.find {
                    savedSeason == it.id || savedSeason == it.tag
                }?.let {
                    beginEdit().apply {
                        this.seasonId2 = savedSeason
                    }.updateSeasons()
                }
            }
            // Commits all the edits above at once; if the selected season differs from the
            // committed one, its cups are fetched first.
            commitPendingSeason()
            // Rebuilds the list now that seasonPairs may have been filled.
            publishItems()
        }
        // Publishes the list as soon as construction ends, whether or not the season loading has
        // finished.
        publishItems()
    }

    /**
     * Returns the pending filter if one exists, otherwise creates and stores it. The lock on the
     * view model, also taken by commit and discard, keeps two callers from creating separate
     * edits.
     */
    fun beginEdit(): PendingFilter {
        synchronized(this) {
            return pendingFilter ?: PendingFilter().also {
                pendingFilter = it
            }
        }
    }

    /**
     * Builds the request from the committed filterState only, never from pending edits.
     */
    fun publishResults() {
        val mode = viewMode
        when (mode) {
            StatsMode.STANDINGS -> {
                val gender = filterState.selectedGender() ?: Gender.ALL
                val level = filterState.selectedLevel()
                val discipline = filterState.selectedDisciplineId()
                logger.debug("Selected {} {} {} {}", gender, filterState.selectedSeasonId(), level, discipline)
                // Without a level and a discipline, nothing is published in standings mode.
                if ((level != null) && (discipline != null)) {
                    val filtered = mutableListOf<Cup>()
                    for (cup in cups) {
                        val category = cup.ageCategory?.category
                        // Gender filter: WOMEN keeps cups whose age category is WOMEN or MIXED,
                        // MEN keeps MEN or MIXED, and ALL keeps every cup, including ones with no
                        // age category.
                        if (cup.cupLevel == level && cup.disciplineId == discipline) {
                            when (gender) {
                                Gender.WOMEN -> if (!(category == Category.WOMEN || category == Category.MIXED)) continue
                                Gender.MEN -> if (!(category == Category.MEN || category == Category.MIXED)) continue
                                Gender.ALL -> Unit
                            }
                            filtered.add(cup)
                        }
                    }
                    logger.debug("Cups: {}", filtered)
                    matchingCups.value = filtered
                    val seasonId = filterState.selectedSeasonId()
                    // An unknown season id gives an empty description.
                    val season = seasons.find { it.seasonId == seasonId }?.seasonDescription ?: ""
                    resultsRequest.value = ResultsRequest(StatsMode.STANDINGS, season, null)
                }
            }
            StatsMode.RESULTS -> {
                val gender = filterState.selectedGender() ?: Gender.ALL
                // Without cups or a season, the request is skipped and no LiveData changes.
                val cupIds = filterState.selectedCups() ?: return
                val seasonId = filterState.selectedSeasonId() ?: return
                cupQuery.value = CupQuery(seasonId, gender, cupIds.toList())
                val season = seasons.find { it.seasonId == seasonId }?.seasonDescription.orEmpty()
                // Short title of the first checked cup group; when none is checked, indexOfFirst
                // gives -1 and maxOf falls back to the first title.
                val categoryTitle = cupGroups
                    .indexOfFirst { g -> g.checked.value!! }
                    .let { cupShortTitles[maxOf(it, 0)] }
                resultsRequest.value = ResultsRequest(StatsMode.RESULTS, season, categoryTitle)
            }
        }
    }

    /**
     * Order of items: genders, the cup header, then levels in STANDINGS or cup groups otherwise,
     * then the season header and pairs, and in STANDINGS the discipline header and disciplines.
     */
    fun publishItems() {
        // The capacity adds three for the headers; it is only a starting size.
        val items = ArrayList<FilterItem>(
            genders.size + levels.size + seasonPairs.size + disciplines.size + 3
        )
        items.addAll(genders)
        items.add(cupLabel)
        if (viewMode == StatsMode.STANDINGS) {
            items.addAll(levels)
        } else {
            items.addAll(cupGroups)
        }
        items.add(seasonLabel)
        items.addAll(seasonPairs)
        if (viewMode == StatsMode.STANDINGS) {
            items.add(disciplineLabel)
            items.addAll(disciplines)
        }
        filterItems.value = items
    }

    /**
     * Applies the pending edit once: applied is set atomically, so a second call on the same edit
     * does nothing. When the pending season differs from the committed one, commit runs later in a
     * new coroutine after that season's cups are fetched; otherwise it runs at once and the cups
     * are kept.
     */
    fun commitPendingSeason() {
        pendingFilter?.apply {
            if (!applied.getAndSet(true)) {
                seasonId2?.let {
                    if (it != filterState.selectedSeasonId()) {
                        // The cups of another season are loaded before the selection is applied
                        viewModelScope.launch {
                            this@StatsFilterViewModel.cups = seasonRepository.getCups(it)
                            commit()
                        }
                        // Leaves so that commit does not also run immediately while cups still
                        // holds the previous season's list.
                        return
                    }
                }
                commit()
            }
        }
    }

    /**
     * Immutable committed selection. The selected getters are open so that the update functions,
     * which push the selection into each option's checked state through setIfChanged, show the
     * pending values when called on a PendingFilter.
     */
    open inner class FilterState(
        val gender: Gender? = null,
        val level: Int? = null,
        val cups: Array<String>? = null,
        val seasonId: String? = null,
        val disciplineId: String? = null
    ) {
        open fun selectedLevel() = level
        open fun selectedCups() = cups
        open fun selectedDisciplineId() = disciplineId
        open fun selectedGender() = gender
        open fun selectedSeasonId() = seasonId

        /**
         * A null level unchecks every level option.
         */
        fun updateLevels() {
            levels.forEach { level ->
                level.checked.setIfChanged(selectedLevel()?.let { level.code == it } ?: false)
            }
        }

        /**
         * Groups are compared by the content of their type arrays, so a selection matches a group
         * only with the same ids in the same order.
         */
        fun updateCups() {
            cupGroups.forEach { group ->
                group.checked.setIfChanged(group.types.contentEquals(selectedCups()))
            }
        }

        fun updateDisciplines() {
            disciplines.forEach { discipline ->
                discipline.checked.setIfChanged(discipline.id == selectedDisciplineId())
            }
        }

        fun updateGenders() {
            genders.forEach { gender ->
                gender.checked.setIfChanged(gender.gender == selectedGender())
            }
        }

        /**
         * Both columns of a pair are checked against the same selected id: id for the first
         * column, tag for the second.
         */
        fun updateSeasons() {
            seasonPairs.forEach { pair ->
                pair.firstChecked.setIfChanged(pair.id == selectedSeasonId())
                pair.secondChecked.setIfChanged(pair.tag == selectedSeasonId())
            }
        }
    }

    /**
     * Collects edits in the fields suffixed 2, leaving the inherited constructor values null. The
     * selected getters return these fields, so a null means not changed in this edit.
     */
    inner class PendingFilter : FilterState() {
        var gender2: Gender? = null
        var level2: Int? = null
        var cups2: Array<String>? = null
        var seasonId2: String? = null
        var disciplineId2: String? = null
        /**
         * Set by commitPendingSeason or discard so that the edit is acted on at most once.
         */
        val applied = AtomicBoolean()

        override fun selectedLevel(): Int? {
            return level2
        }

        override fun selectedCups(): Array<String>? {
            return cups2
        }

        override fun selectedDisciplineId(): String? {
            return disciplineId2
        }

        override fun selectedGender(): Gender? {
            return gender2
        }

        override fun selectedSeasonId(): String? {
            return seasonId2
        }

        fun commit() {
            synchronized(this@StatsFilterViewModel) {
                // Each null pending field keeps the committed value: with only seasonId2 set,
                // gender, level, cups and discipline carry over.
                filterState = FilterState(
                    gender = gender2 ?: filterState.selectedGender(),
                    level = level2 ?: filterState.selectedLevel(),
                    cups = cups2 ?: filterState.selectedCups(),
                    seasonId = seasonId2 ?: filterState.selectedSeasonId(),
                    disciplineId = disciplineId2 ?: filterState.selectedDisciplineId()
                )
                pendingFilter = null
            }
            // publishResults runs outside the lock, with the new filterState already in place.
            publishResults()
        }

        /**
         * Undoes the checked states that update calls set for this edit by repainting every group
         * from the committed filterState. It does nothing if the edit was already applied or
         * discarded.
         */
        fun discard() {
            if (applied.getAndSet(true)) return
            filterState.apply {
                updateGenders()
                updateLevels()
                updateCups()
                updateSeasons()
                updateDisciplines()
            }
            synchronized(this@StatsFilterViewModel) {
                pendingFilter = null
            }
        }
    }
}
