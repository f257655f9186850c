/*
 * Flattens a CupDto into an immutable value: a missing discipline becomes an empty string, an
 * absent level stays -1, and ageCategory may be null.
 */
package app.data.season

data class CupItem(
    val cupId: String,
    val description: String,
    val ageCategory: Category?,
    val disciplineId: String,
    val cupLevel: Int
) {
    constructor(dto: CupDto) : this(
        dto.CupId,
        dto.Description,
        Category.fromValue(dto.CatId),
        dto.disciplineId.orEmpty(),
        dto.level
    )
}
