/*
 * Holds the season stats state for one athlete: the season list, the dropdown selection and a
 * cache of fetched performances keyed by season id. setSelectedSeason is the single entry point.
 * It records the pick in saved state and, once ibuId is set, updates the dropdown key and selected
 * season. It then either publishes the cached performances to statsState or launches a fetch whose
 * result is cached and published. Fetch errors go to events through ErrorReporter, and
 * UpdateSeasonsJob fills seasonList and selection before choosing a season here.
 */
package app.athlete2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.athlete.SeasonItem
import app.data.season.AthleteProfile
import app.data.season.GetAthleteSeasonPerformanceLambda
import app.data.season.SeasonPerformances
import app.data.season.SeasonRepository
import app.state.WrappedError
import app.ui2.DropDownModel
import app.util.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class AthleteProfileStatsViewModel(
    val viewModelScope: CoroutineScope,
    val seasonRepository: SeasonRepository, savedStateHandle: SavedStateHandle,
) {

    lateinit var ibuId: String

    val events = MutableLiveData<WrappedError?>()

    val selection: MutableLiveData<DropDownModel<String, SeasonItem>> =
        MutableLiveData(DropDownModel<String, SeasonItem>())

    // seasonList contains all seasons for which we have results
    var seasonList = listOf<AthleteProfile.Season>()

    val savedSeasonId =
        savedStateHandle.getLiveData<String>("seasonId")

    /**
     * Written only by the fetch below, so a repeated pick of the same season is served from here
     * without a new request.
     */
    val seasonCache = mutableMapOf<String, SeasonPerformances>()

    val statsState = MutableLiveData<SeasonPerformances?>()

    val selectedSeason = MutableLiveData<AthleteProfile.Season?>()

    fun setSelectedSeason(seasonId: String) {

        // Stored before the ibuId check, so a pick made before ibuId is assigned still survives
        // and is read back by UpdateSeasonsJob.
        savedSeasonId.value = seasonId

        // Without an athlete id no fetch can be built, so only the saved id is kept.
        if (!::ibuId.isInitialized) return

        selection.value!!.selectedKey = seasonId

        // Null when seasonId is not in seasonList, for example a current season id that the
        // repository returned but the list lacks.
        selectedSeason.value = seasonList.firstOrNull { it.seasonId == seasonId }

        // Locked because emit below writes the same map from the coroutine.
        val perfs = synchronized(seasonCache) { seasonCache[seasonId] }

        if (perfs != null) {
            statsState.value = perfs
        } else {
            viewModelScope.launch {
                flow { with(
                    GetAthleteSeasonPerformanceLambda(
                        seasonRepository,
                        seasonId,
                        ibuId,
                    ) ) { invoke() }
                }
                    .catch { ex -> ErrorReporter.report(ex, null, 2, events) }
                    .collect(object : FlowCollector<SeasonPerformances> {
                        override suspend fun emit(perfs2: SeasonPerformances) {
                            synchronized(seasonCache) { seasonCache[seasonId] = perfs2 }
                            // could have changed meanwhile
                            if (savedSeasonId.value == seasonId) {
                                statsState.value = perfs2
                            }
                        }
                    })
            }
        }
    }
}
