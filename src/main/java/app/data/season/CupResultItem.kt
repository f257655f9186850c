/*
 * Flat standings row for display. It copies the parsed names from the row's PersonName logic,
 * looks up both flag resources with the nationality string, and turns the Rank and Score strings
 * into numbers.
 */
package app.data.season

import app.country.IocCountryResolver

data class CupResultItem(
    val ibuId: String,
    val rank: Int,
    val name: String,
    override val familyName: String,
    override val givenName: String,
    val nationality: String,
    val flag: Int,
    val flagLarge: Int,
    val score: Int
) : HasPersonName {
    /**
     * Rank and Score go through toInt, so an empty or non-numeric value such as "DNF" throws
     * NumberFormatException and fails the whole CupResultInfo mapping.
     */
    constructor(dto: ResultRowDto, worldDataProvider: IocCountryResolver) : this(
        dto.iBUId,
        dto.Rank.toInt(),
        dto.names.name,
        dto.names.familyName,
        dto.names.givenName,
        dto.nationality,
        worldDataProvider.getFlagIconResId(dto.nationality),
        worldDataProvider.getFlagResId(dto.nationality),
        dto.Score.toInt()
    )
}
