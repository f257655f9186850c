/*
 * Converts a cup standings response into a value, building one CupResultItem per row with the
 * given resolver supplying flag resources; an absent Rows throws here.
 */
package app.data.season

import app.country.IocCountryResolver

data class CupResultInfo(
    val cupId: String,
    val raceCount: Int,
    val totalRaces: Int,
    val results: List<CupResultItem>
) {
    constructor(dto: CupResultDto, worldDataProvider: IocCountryResolver) : this(
        dto.CupId,
        dto.raceCount,
        dto.totalRaces,
        dto.Rows.map { CupResultItem(it, worldDataProvider) }
    )
}
