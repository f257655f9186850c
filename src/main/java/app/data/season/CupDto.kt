/*
 * Cup list entry from getCups; DisciplineId and Level are read-only, defaulting to null and -1.
 */
package app.data.season

class CupDto {
    /**
     * Lateinit, so reading CupId, Description or CatId before they are set throws.
     */
    lateinit var CupId: String
    lateinit var Description: String
    lateinit var CatId: String
    private var DisciplineId: String? = null
    private var Level: Int = -1

    val disciplineId get() = DisciplineId
    val level get() = Level
}
