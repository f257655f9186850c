/*
 * Copies a season id and maps each PerformanceDto to a PerformanceSummary, keeping order.
 */
package app.data.season

import java.util.ArrayList

class SeasonPerformances(dto: SeasonPerformancesDto) {
    val seasonId = dto.SeasonId
    val performances = dto.Performances.mapTo(ArrayList<PerformanceSummary>()) { PerformanceSummary(it) }
}
