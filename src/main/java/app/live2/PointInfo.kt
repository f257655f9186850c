/*
 * Maps a timing-point DTO to typed metadata with defaults. An unknown type becomes OTHER, a
 * missing position an empty string, a missing leg 0 and a negative distance null.
 */
package app.live2

class PointInfo(dto : Intermediate) {
    val type : PointType
    val position: String
    val order: Int
    val distance : Int?
    val lap: Int
    val label: String?

    init {
        val type = dto.type.orEmpty()
        val pointType = PointType.fromType(type)
        this.type = pointType ?: PointType.OTHER

        this.position = dto.position.orEmpty()
        this.order = dto.leg ?: 0
        // For example, meters of -1 gives a null distance, while 0 is kept.
        this.distance = dto.meters.takeIf { it >= 0 }
        this.lap = dto.loop
        this.label = dto.label
    }

    enum class PointType(val type: String) {
        STARTED_RACE("START"),
        FINISHED_RACE("FINISH"),
        INTERMEDIATE("INTERMEDIATE"),
        RANGE_ENTER("RANGE_ENTER"),
        RANGE_EXIT("RANGE_EXIT"),
        EXCHANGE("EXCHANGE"),
        OTHER("");

        companion object {
            /**
             * Exact, case-sensitive match on the wire string; an empty string matches OTHER.
             */
            fun fromType(type: String): PointType? = values().find { n -> n.type == type }
        }
    }
}
