/*
 * Response shape for one participant's results: intermediates, shootings, course times and an
 * optional course total, each in a nested class.
 */
package app.live2

class ParticipantDto {
    /**
     * A lateinit field throws UninitializedPropertyAccessException when read if it was never set.
     */
    lateinit var athleteCode: String
    lateinit var bib: String
    lateinit var intermediates: List<IntermediateDto>
    lateinit var shootings: List<ShootingDto>
    lateinit var courseTimes: List<CourseTimeDto>
    /**
     * Null when no total was sent; ParticipantResults then appends no total row.
     */
    val courseTotal: CourseTimeDto? = null

    class IntermediateDto {
        val move: Int? = null
        lateinit var pos: String
        val rank: Int = 0
        val diff: String? = null
        val resultTime: String? = null
    }

    class ShootingDto {
        lateinit var pos: String
        lateinit var shots: String
        lateinit var time: String
        val penalty: Int = 0
    }

    class CourseTimeDto {
        val pos: String? = null
        lateinit var resultTime: String
        val speedMinPerKm: String? = null
        val rank: Int = 0
        val diff: String? = null
    }
}
