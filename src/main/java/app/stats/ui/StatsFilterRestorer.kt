/*
 * Restores the stats filter: it first collects the season flow, then fills a draft in the view
 * model with defaults taken from the first entry of each choice list, then lets values from the
 * saved state handle overwrite those defaults, and finally applies the draft and rebuilds the
 * items. Each step goes through getOrCreateDraft and then its matching refresh call, so the order
 * of the steps decides which value wins.
 */
package app.stats.ui

import app.util.ErrorReporter
import com.belvolin.app.feature.stats.StatsViewModel as StatsFilterViewModel
import kotlinx.coroutines.flow.catch
import kotlin.math.ceil

class StatsFilterRestorer(
    private val viewModel: StatsFilterViewModel
) {

    private val infoState = viewModel.infoState

    /**
     * Because collect returns only when the season flow ends, every later step runs after the last
     * emitted season list is handled; an error in the flow is reported to the info state and ends
     * collection.
     */
    suspend fun restore() {

        viewModel.seasonRepository.seasonsFetch
            .catch { ErrorReporter.report(it, liveData = infoState) }
            .collect { seasons ->
                viewModel.seasons = seasons

                // Follow items are rebuilt only when some season is marked current; otherwise the
                // earlier follow items stay as they were.
                val currentSeasonIndex = seasons.indexOfFirst { it.isCurrent }
                if (currentSeasonIndex >= 0 && seasons.isNotEmpty()) {
                    val currentSeasons = seasons.subList(currentSeasonIndex, seasons.size)

                    // Takes the current season and those after it, at most five, and pairs them
                    // into rows: with five seasons columnCount is 3, giving rows (0,3), (1,4) and
                    // (2, none).
                    viewModel.followItems = currentSeasons
                        .take(MAX_FOLLOW_ITEMS)
                        .let { items ->
                            // The first half of the seasons fills the left column, the rest the right one
                            val columnCount = ceil(items.size / 2.0).toInt()
                            (0 until columnCount).map { index ->
                                val second = items.getOrNull(index + columnCount)
                                TwoColumnChoiceItem(
                                    items[index].seasonDescription,
                                    items[index].seasonId,
                                    second?.seasonDescription,
                                    second?.seasonId
                                )
                            }
                        }
                }

                // A season flagged for current results is preferred over the current season; if
                // neither exists, the draft keeps its season.
                val defaultSeason = seasons.firstOrNull { it.isCurrentResults }
                    ?: seasons.firstOrNull { it.isCurrent }
                defaultSeason?.let {
                    viewModel.getOrCreateDraft().apply {
                        seasonId = it.seasonId
                        refreshFollowSelection()
                    }
                }
            }

        viewModel.filterItems.firstOrNull()?.let {
            viewModel.getOrCreateDraft().apply {
                gender = it.gender
                refreshGenderSelection()
            }
        }

        val athleteItem: IdChoiceItem? = viewModel.athletes.firstOrNull()
        val defaultAthleteId = athleteItem?.id
        if (defaultAthleteId != null) {
            viewModel.getOrCreateDraft().apply {
                cupKey = defaultAthleteId
                refreshValvoBex()
            }
        }

        viewModel.years.firstOrNull()?.let {
            viewModel.getOrCreateDraft().apply {
                year = it.code
                refreshYearSelection()
            }
        }

        viewModel.cupTypeItems.firstOrNull()?.let { cupType ->
            cupType.types?.let { types ->
                viewModel.getOrCreateDraft().apply {
                    cupIds = types
                    refreshCupSelection()
                }
            }
        }

        // The saved values below run after the defaults, so each one that is found replaces its
        // default; a missing key or one matching no choice leaves the default in place.
        val savedStateHandle = viewModel.savedStateHandle

        val genderKey = savedStateHandle.get<String>("gender")
        if (genderKey != null) {
            Gender.values().find { it.id == genderKey }?.let { gender ->
                viewModel.getOrCreateDraft().apply {
                    this.gender = gender
                    refreshGenderSelection()
                }
            }
        }

        val year = savedStateHandle.get<Int>("level")
        // The saved level is used as the year only when it lies between 1 and the number of years
        // minus one, so with four years only 1, 2 or 3 are accepted.
        if (year != null && year > 0 && year < viewModel.years.size) {
            viewModel.getOrCreateDraft().apply {
                this.year = year
                refreshYearSelection()
            }
        }

        val disciplineKey = savedStateHandle.get<String>("discipline")
        if (disciplineKey != null) {
            viewModel.athletes.find { it.id == disciplineKey }?.let { idChoiceItem ->
                viewModel.getOrCreateDraft().apply {
                    cupKey = idChoiceItem.id
                    refreshValvoBex()
                }
            }
        }

        val seasonId = savedStateHandle.get<String>("season")
        if (seasonId != null) {
            // A follow item may match by id or by tag, but the saved string itself is stored as
            // the season id.
            viewModel.followItems.find { it.id == seasonId || it.tag == seasonId }
                ?.let {
                    viewModel.getOrCreateDraft().apply {
                        this.seasonId = seasonId
                        refreshFollowSelection()
                    }
                }
        }

        // The draft is applied once, after all overrides, so the items are rebuilt from the final
        // selection.
        viewModel.applyDraft()

        viewModel.rebuildItems()
    }

    private companion object {

        private const val MAX_FOLLOW_ITEMS = 5
    }
}
