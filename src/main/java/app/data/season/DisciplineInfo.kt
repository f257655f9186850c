/*
 * Discipline record of four lateinit strings that throw if read unset.
 */
package app.data.season

class DisciplineInfo {
    lateinit var catId: String
    lateinit var description: String
    lateinit var disciplineId: String
    lateinit var id: String
}
