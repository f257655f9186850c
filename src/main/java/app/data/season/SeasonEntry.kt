package app.data.season

/**
 * Any of these toInt() calls throws NumberFormatException on text that is not a whole number.
 */
class SeasonEntry(dto: SeasonDto2, cup: CupType) {

    val seasonShort = dto.Year

    init {
        // SeasonId has to be present even though it is not kept
        dto.SeasonId
    }

    val cup = cup
    val totalScore = dto.Tot_Score?.toInt()
    /**
     * Keeps the text before the first dot, so "12.0" becomes "12".
     */
    val total = dto.Tot?.substringBefore(".")
    val individual = dto.Ind?.toInt()
    val sprint = dto.Spr?.toInt()
    val pursuit = dto.Pur?.toInt()
    val mass = dto.Mas?.toInt()
}
