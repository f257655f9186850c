/*
 * Loads one race into RaceViewModel in a fixed order: race details, then results or start list,
 * then weather when it applies. Each repository flow is collected by a small FlowCollector that
 * writes into the view model, so later steps read what earlier ones stored, such as raceData. The
 * results collector chooses between start list and result list, builds sorted row models with
 * timing data and follow flags, and publishes them. HTTP errors from the weather calls go into the
 * weather LiveData as WrappedError.
 */
package com.belvolin.app.feature.race

import retrofit2.HttpException
import app.data.season.EventCompetition
import app.data.season.EventResult
import app.data.season.EventResultRow
import app.data.season.ResultLookup as ResultAnalysis
import app.data.season.ResultTimeStore as ResultAnalysisMap
import app.data.season.TimingType
import app.data.season.WeatherForecast
import org.joda.time.DateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import com.belvolin.app.feature.competitions.ResultItemViewModel as ResultItemModel
import app.state.WrappedError

internal class SetEventAndRaceIdCoroutine(
    private val viewModel: RaceViewModel,
    private val eventId: String,
    private val raceId: String,
    private val startListMode: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = viewModel.competitionRepository
        // collect suspends until the race flow completes, so a flow that never completes keeps the
        // results and weather steps from running.
        repository.getRace(eventId, raceId).collect(RaceInfoCollector(viewModel))

        // Seeds the start-list flag; ResultsCollector starts from the same value and can only turn
        // it on, never off.
        viewModel.isStartList = startListMode
        // Relies on raceData being set, normally by RaceInfoCollector's last emission; a null
        // value throws here.
        val race = viewModel.raceData.value!!
        val startTime = race.startTime
        val resultsCollector = ResultsCollector(viewModel, scope, startListMode, raceId, race, startTime)
        // Each emission rebuilds the item models; the collector's final isStartList is what the
        // weather check below reads.
        repository.getResults(raceId).collect(resultsCollector)

        val now = DateTime()
        val startOfToday = now.withMillisOfDay(0)
        // With today starting at midnight T in the default zone, starts from T up to and including
        // T plus 14 days pass, since isAfter is strict; a minute later gets no footer.
        val startOfTomorrow = startOfToday.plusDays(1)

        // Weather is only shown for start lists of races between today and two weeks ahead
        if (!resultsCollector.isStartList || startTime.isBefore(startOfToday) ||
            startTime.isAfter(startOfTomorrow.plusDays(13))
        ) {
            viewModel.hasFooter = false
            viewModel.updateItems()
            return
        }

        viewModel.hasFooter = true
        viewModel.updateItems()
        try {
            // Starts from tomorrow's midnight on use the forecast; starts today use current
            // weather, whose null emissions NullableWeatherCollector ignores.
            if (!startTime.isBefore(startOfTomorrow)) {
                repository.getWeatherForecast(raceId).collect(WeatherCollector(viewModel))
            } else {
                repository.getCurrentWeather(raceId).collect(
                    NullableWeatherCollector(viewModel)
                )
            }
        } catch (e: HttpException) {
            // Only HttpException is caught, and only from the weather calls; other exceptions
            // propagate to the caller of invoke.
            viewModel.weather.value = WrappedError(e)
        }
    }

    private class RaceInfoCollector(
        private val viewModel: RaceViewModel
    ) : FlowCollector<EventCompetition> {
        override suspend fun emit(value: EventCompetition) {
            viewModel.raceData.value = value
        }
    }

    private class ResultsCollector(
        private val viewModel: RaceViewModel,
        private val scope: CoroutineScope,
        var isStartList: Boolean,
        private val raceId: String,
        private val race: EventCompetition,
        private val startTime: DateTime
    ) : FlowCollector<EventResult> {
        override suspend fun emit(value: EventResult) {
            viewModel.resultStatus.value = value.type
            viewModel.organizerId.value = value.organizerId
            val rows = value.results
            val firstRow = rows.firstOrNull()
            // Only the unsorted first row decides: an empty list, or a first row whose result is
            // null or empty, means no results even if later rows have one.
            val hasResults = !firstRow?.result.isNullOrEmpty()
            val noResults = !hasResults
            // Without any results the start list is shown
            isStartList = isStartList || !hasResults

            viewModel.isStartList = isStartList

            viewModel.toggleState.value = RaceViewModel.ToggleState(race.isLive, noResults)

            val runningTimes: ResultAnalysis
            val shootingTimes: ResultAnalysis
            if (!hasResults) {
                // Without results both timing lookups are empty stores and the repository is not
                // asked for analysis.
                runningTimes = ResultAnalysisMap(emptyMap())
                shootingTimes = ResultAnalysisMap(emptyMap())
            } else {
                runningTimes = viewModel.competitionRepository.getResultAnalysis(raceId, TimingType.RunningTime)
                shootingTimes = viewModel.competitionRepository.getResultAnalysis(raceId, TimingType.ShootingTime)
            }

            val raceContent = if (!isStartList) {
                viewModel.contentfulRepository.getRaceContent(raceId)
            } else {
                null
            }

            viewModel.raceTopicViewModel = when (isStartList) {
                true -> StartTopicItem()
                false -> ResultTopicItem(
                    runningTimes.hasEntries() || shootingTimes.hasEntries(),
                    raceContent,
                    viewModel::setCategory
                )
            }

            val followedAthletes = viewModel.sharedRepository.followedAthletesLive.value!!
            val followedNations = viewModel.sharedRepository.followedCountriesLive.value!!
            // Sorting copies into an ArrayList that retainAll can edit in place; sortedWith is
            // stable, so equal orders keep their incoming order.
            val resultItems = rows.sortedWith(ResultComparator(isStartList))
                .mapTo(ArrayList<ResultItemModel>()) { row ->
                    val itemType = if (isStartList) {
                        if (row.isTeam) RaceAdapter.ItemType.START_LIST_COUNTRY else RaceAdapter.ItemType.START_LIST_ATHLETE
                    } else if (row.isTeam) {
                        RaceAdapter.ItemType.RESULT_LIST_COUNTRY
                    } else if (viewModel.isRelayRace()) {
                        RaceAdapter.ItemType.RESULT_LIST_ATHLETE_RELAY
                    } else {
                        RaceAdapter.ItemType.RESULT_LIST_ATHLETE
                    }
                    val shootingTime = shootingTimes.get(row.ibuId)
                    val runningTime = runningTimes.get(row.ibuId)
                    // Teams are matched against followed nations by nat, single athletes against
                    // followed athletes by ibuId.
                    val isFollowed = if (row.isTeam) {
                        followedNations.contains(row.nat)
                    } else {
                        followedAthletes.contains(row.ibuId)
                    }
                    ResultItemModel(
                        row,
                        itemType,
                        race.competitionType,
                        startTime,
                        shootingTime,
                        runningTime,
                        isFollowed,
                        viewModel::updateItems
                    )
                }
            // Removes in place every item the ResultItemFilter predicate rejects, before
            // neighbours are linked.
            resultItems.retainAll(ResultItemFilter())
            // windowed(2) passes each adjacent pair, so items a, b, c give [a, b] and [b, c]; a
            // list of one or none gives no pairs.
            resultItems.windowed(2).forEach(app.person.WindowLinker())
            viewModel.resultItemModels = resultItems
            // Both fields hold the same list instance, so the displayed list starts as the full
            // filtered list.
            viewModel.displayedItemModels = resultItems
        }

        // Start lists are ordered by start order, result lists by result order (a rank as text
        // sorts "10" before "2"; relay legs share their team's order and follow it)
        private open class ResultComparator(
            private val isStartList: Boolean
        ) : Comparator<EventResultRow> {
            override fun compare(a: EventResultRow, b: EventResultRow): Int {
                val targetA = if (isStartList) a.startOrder else a.resultOrder
                val targetB = if (isStartList) b.startOrder else b.resultOrder
                // compareValues places null orders before any value.
                return compareValues(targetA, targetB)
            }
        }
    }

    private class WeatherCollector(
        private val viewModel: RaceViewModel
    ) : FlowCollector<WeatherForecast> {
        override suspend fun emit(value: WeatherForecast) {
            viewModel.weatherItem.weatherLiveData.value = value
        }
    }

    private class NullableWeatherCollector(
        private val viewModel: RaceViewModel
    ) : FlowCollector<WeatherForecast?> {
        /**
         * A null emission leaves the previous weather value in place.
         */
        override suspend fun emit(value: WeatherForecast?) {
            if (value != null) {
                viewModel.weatherItem.weatherLiveData.value = value
            }
        }
    }
}
