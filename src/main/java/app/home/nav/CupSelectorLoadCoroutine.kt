/*
 * Fills two dropdowns on CupSelectorViewModel one after the other. First, event types from
 * ResultsCache are grouped by level into named cup filters for competitionSelection and
 * seasonSelection. Then seasons from SeasonRepository fill cupSelection and competitionList. An
 * "all cups" entry and a blank Season wrapper serve as fallback choices when a flow fails or
 * yields nothing usable. The season load starts only after the event-type flow completes, because
 * both collects run in sequence in one suspend call.
 */
package app.home.nav

import app.data.season.AnyEventType
import app.data.season.EventFilter
import app.data.season.EventType
import app.data.season.NamedEventFilter
import app.data.season.ResultsCache
import app.data.season.Season
import app.data.season.SeasonRepository
import app.di.BaseApplication
import app.ui2.DropDownModel
import com.belvolin.app.R
import com.belvolin.app.feature.home.CupSelectorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class CupSelectorLoadCoroutine (
    private val context: BaseApplication,
    private val source: ResultsCache,
    private val cupSource: SeasonRepository,
    private val viewModel: CupSelectorViewModel,
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Cup names by level; level N maps to entry N - 1.
        val preference = context.resources.getStringArray(R.array.biathlon_round_robin_stages)
        val emptyEvent = AnyEventType(context.getString(R.string.result_event_default_item_all_cups))
        val wrappedEmptyEvent = ItemWrapper(emptyEvent)

        val competitionsFlow = source.getEventTypes()
            .catch(CupSelectorLoadErrorHandler(viewModel, wrappedEmptyEvent))

        // Suspends until the event-type flow completes; an upstream error is absorbed by the catch
        // handler, so the season load below still runs.
        competitionsFlow.collect(CupSelectorGroupCollector(viewModel, wrappedEmptyEvent, preference))

        // Blank season used as the only choice when seasons fail to load or none remain after
        // filtering.
        val emptyEventType = Season("", "", false, false, false)
        val wrappedEmptyEventType = SeasonEventListItem(emptyEventType)

        val eventsFlow = cupSource.fetch()
            .catch(CupSelectorErrorHandler(viewModel, wrappedEmptyEventType))

        eventsFlow.collect(CupSelectorResultCollector(viewModel, wrappedEmptyEventType))
    }

    private class CupSelectorLoadErrorHandler(
        private val viewModel: CupSelectorViewModel,
        private val wrapper: ItemWrapper,
    ) : suspend (FlowCollector<List<EventType>>, Throwable) -> Unit {

        /**
         * On failure, the "all cups" entry becomes both the selection and the sole option.
         */
        override suspend fun invoke(collector: FlowCollector<List<EventType>>, e: Throwable) {
            val value = wrapper.value
            viewModel.competitionSelection.setValue(DropDownModel(value, listOf(wrapper)))
            viewModel.seasonSelection.setValue(value)
        }
    }

    private class CupSelectorGroupCollector(
        private val viewModel: CupSelectorViewModel,
        private val wrapper: ItemWrapper,
        private val subsets: Array<String>,
    ) : FlowCollector<List<EventType>> {

        override suspend fun emit(value: List<EventType>) {
            // Example with three names: levels 1, 1, 2 and 5 give a level-1 filter named by entry
            // 0 with two types and a level-2 filter named by entry 1, and level 5 is dropped;
            // groups keep the order in which their level first appears.
            val grouped = value.groupBy { it.level }
                .mapNotNull {
                    val level = it.key
                    val filters = it.value
                    when (level) {
                        in 1..subsets.size -> {
                            val name = subsets[level - 1]
                            ItemWrapper(EventFilter(name, filters))
                        }
                        else -> null
                    }
                }
                .toList()

            // If no level maps to a name, nothing is set and both fields keep their earlier
            // values.
            if (grouped.isNotEmpty()) {
                // Between the day before the spring date and the autumn date the "all cups" entry is the default.
                val defaultCup: NamedEventFilter = run {
                    // Both comparisons are strict: with a spring date D, D itself is inside the
                    // window but D minus one day is not, and the autumn date itself is outside.
                    val nextDate = CupSelectorViewModel.springCupDate.minusDays(1)
                    if (
                        CupSelectorViewModel.currentDate.isAfter(nextDate) &&
                        CupSelectorViewModel.currentDate.isBefore(CupSelectorViewModel.autumnCupDate)
                    ) {
                        wrapper.value
                    } else {
                        // This is the group whose level appeared last in the input, not
                        // necessarily the highest level.
                        grouped.last().value
                    }
                }

                // The "all cups" entry always heads the option list, ahead of the grouped cups.
                viewModel.competitionSelection.setValue(
                    DropDownModel(
                        defaultCup,
                        listOf(wrapper) + grouped,
                    ),
                )
                viewModel.seasonSelection.setValue(defaultCup)
            }
        }
    }

    private class CupSelectorErrorHandler(
        private val viewModel: CupSelectorViewModel,
        private val wrapper: SeasonEventListItem,
    ) : suspend (FlowCollector<List<Season>>, Throwable) -> Unit {

        override suspend fun invoke(collector: FlowCollector<List<Season>>, e: Throwable) {
            // On failure, the blank season becomes both the selection and the sole option.
            viewModel.cupSelection.setValue(
                DropDownModel(
                    wrapper.value,
                    listOf(wrapper),
                ),
            )
            viewModel.competitionList.setValue(wrapper.value)
        }
    }

    private class CupSelectorResultCollector(
        private val viewModel: CupSelectorViewModel,
        private val wrapper: SeasonEventListItem,
    ) : FlowCollector<List<Season>> {

        override suspend fun emit(value: List<Season>) {
            // Seasons up to and including the current one; none if there is no current season.
            val seasonList = value.run {
                // indexOf finds the first equal element, and gives -1 when currentSeason is null,
                // so subList(0, 0) yields no seasons; a current season at index 2 keeps indexes 0
                // to 2.
                val currentSeason = firstOrNull { it.isCurrentScheduled }
                val index = indexOf(currentSeason)
                subList(0, index + 1)
            }
                .sortedWith(compareBy { it.seasonDescription })
                .map { SeasonEventListItem(it) }

            when {
                // The list is non-empty here, so lastOrNull always returns the last sorted season.
                seasonList.isNotEmpty() -> {
                    viewModel.cupSelection.setValue(
                        DropDownModel(seasonList.lastOrNull()?.value, seasonList),
                    )
                    viewModel.competitionList.setValue(seasonList.lastOrNull()?.value)
                }
                else -> {
                    // With no usable seasons, the blank season becomes both the selection and the
                    // sole option.
                    viewModel.cupSelection.setValue(
                        DropDownModel(wrapper.value, listOf(wrapper)),
                    )
                    viewModel.competitionList.setValue(wrapper.value)
                }
            }
        }
    }
}
