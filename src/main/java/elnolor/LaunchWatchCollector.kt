package elnolor

import app.live2.EmitStep
import app.live2.ShootingData
import app.live2.TimeMode
import com.belvolin.app.feature.live.athlete.ElnoLorIntermediateItemViewModel
import com.belvolin.app.feature.live.athlete.ElnoLorPersonItemViewModel
import com.belvolin.app.feature.live.athlete.ElnoLorShootingRowItemViewModel
import com.belvolin.app.feature.live.athlete.ElnoLorSkiingTableItemViewModel
import com.belvolin.app.feature.live.athlete.ElnoLorViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each poll of the athlete's details into the screen's rows (person header, intermediates,
 * skiing table, shootings) and rebuilds the list. tag is the ibuId the poll was started for.
 */
class LaunchWatchCollector(
    val viewModel: ElnoLorViewModel,
    val tag: String
) : FlowCollector<EmitStep> {
    override suspend fun emit(value: EmitStep) {
        val vm = viewModel
        val results = value.results
        val athlete = value.athlete
        vm.person = ElnoLorPersonItemViewModel(
            athlete.ibuId,
            athlete.familyName,
            athlete.givenName,
            athlete.bib,
            athlete.nationality,
            athlete.countryId,
            results.shootings.mapTo(ArrayList()) { it.penalty },
            // The status label stands in for the intermediates until the first one arrives.
            results.intermediates.isEmpty(),
            athlete.team != null,
            vm.isFollowing,
        )
        // The leader's time is shown as is; everyone else's as the gap to the leader.
        vm.intermediates = results.intermediates.mapTo(ArrayList()) {
            val relative = it.rank > 1 && it.diff != null
            ElnoLorIntermediateItemViewModel(
                it.position,
                it.label ?: it.position,
                it.rank,
                if (relative) TimeMode.REL_TIME else TimeMode.ABS_TIME,
                (if (relative) it.diff else it.resultTime).orEmpty(),
                null,
                it.move,
            )
        }
        // A course time without a lap number is the course total.
        vm.skiingResult = ElnoLorSkiingTableItemViewModel(results.skiingResults.mapTo(ArrayList()) {
            ElnoLorSkiingTableItemViewModel.Row(
                it.position?.toString() ?: vm.labelText,
                it.resultTime,
                it.speedMinPerKm.orEmpty(),
                it.rank.toString(),
                it.diff.orEmpty(),
            )
        })
        vm.shootingRows = results.shootings.mapTo(ArrayList()) {
            val shots = ShootingData.Parser.parse(it.shots)
            ElnoLorShootingRowItemViewModel(it.position, it.type.name, shots.hits, shots.penaltyLoops, it.time)
        }
        vm.buildItems()
    }
}
