/*
 * Parsed season performances: a required list and an optional season id.
 */
package app.data.season

class SeasonPerformancesDto {
    lateinit var Performances: List<PerformanceDto>
    var SeasonId: String? = null
}
