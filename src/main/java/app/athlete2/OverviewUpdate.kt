/*
 * Loads an athlete's overview by collecting four repository flows one after another: stats,
 * overview text, equipment and rankings. Each result goes into its own LiveData. Each flow posts
 * its error to profile and then completes, so the next flow still starts. A flow that never
 * completes would hold back the ones after it. Setting value needs the main thread, so the caller
 * must run this there.
 */
package app.athlete2

import app.athlete.ItemsState
import app.contentful.getAthleteOverview
import app.data.season.EquipmentItem
import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch

internal suspend fun AthleteProfileOverviewViewModel.update(ibuId: String) {
    seasonRepository.getAthleteSummary(ibuId)
        .catch { ErrorReporter.postError(it, null, 2, profile) }
        .collect { stats.value = it }

    contentfulRepository.getAthleteOverview(ibuId)
        .catch { ErrorReporter.postError(it, null, 2, profile) }
        .collect { summary.value = it }

    seasonRepository.getAthleteEquipment(ibuId)
        .catch { ErrorReporter.postError(it, null, 2, profile) }
        .collect { items ->
            val typed = items.filter { it.type != null }.associateBy { it.type }
            // Rows in which no equipment is known are left out.
            rows.value = layout
                .map { row ->
                    row.map { type ->
                        when (val item = typed[type]) {
                            // Keeps an empty slot with a null type, so the other items stay in
                            // their grid positions.
                            null -> EquipmentItem(null, "", "")
                            else -> EquipmentItem(
                                item.type,
                                titles[type]!!,
                                item.description,
                            )
                        }
                    }
                }
                .filter { it.any { item -> item.type != null } }
                .map { ItemsState(ArrayList(it), it.size != 1) }
        }

    seasonRepository.getAthleteRankings(ibuId)
        .catch { ErrorReporter.postError(it, null, 2, profile) }
        .collect { groups.value = it.groupBy { season -> season.cup }.map { entry -> entry.value.last() } }
}
