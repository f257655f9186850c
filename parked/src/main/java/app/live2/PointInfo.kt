package app.live2

class PointInfo(dto : PointConfigDto) {
    val type : PointType
    val position: String
    val order: Int
    val distance : Int?
    val lap: Int
    val label: String?

    init {
        val type = dto.type
        val pointType = PointType.fromType(type)
        // Type strings with no matching entry fall back to OTHER, so an unknown point kind never
        // fails parsing.
        this.type = pointType ?: PointType.OTHER

        this.position = dto.position
        this.order = dto.order
        this.distance = dto.distance
        this.lap = dto.lap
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
             * Exact, case-sensitive match on type; returns null when no entry matches.
             */
            fun fromType(type: String): PointType? = values().find { n -> n.type == type }
        }
    }
}
