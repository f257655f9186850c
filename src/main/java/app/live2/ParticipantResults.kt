/*
 * Builds a participant's display results from a ParticipantDto, guided by the competition state.
 * Intermediates and shootings are kept only when their position is configured, while every course
 * time, plus the optional total, becomes a skiing result. The nested classes copy DTO fields and
 * add point metadata or the shooting type.
 */
package app.live2

import app.live2.ParticipantDto.CourseTimeDto
import app.live2.ParticipantDto.IntermediateDto
import app.live2.ParticipantDto.ShootingDto

class ParticipantResults(dto: ParticipantDto, config: CompetitionState, participant: ElnoLor) {
    val bib: String
    val participant: ElnoLor
    val intermediates: ArrayList<IntermediateResult>
    val shootings: ArrayList<ShootingResult>
    val skiingResults: ArrayList<SkiingResult>

    init {
        // read so that a missing athlete code fails early
        val athleteCode = dto.athleteCode
        val bib = dto.bib
        // Intermediates whose pos has no PointInfo in config.intermediates are dropped;
        // config.shootingCount is passed in as each result's startOrder.
        val intermediates = dto.intermediates.mapNotNullTo(ArrayList<IntermediateResult>()) { i ->
            val policy = config.intermediates[i.pos]
            return@mapNotNullTo policy?.let { IntermediateResult(i, it, config.shootingCount) }
        }
        // shooting
        val shootings = dto.shootings.mapNotNullTo(ArrayList<ShootingResult>()) { s ->
            val policy = config.shootingPositions[s.pos]
            // Shootings at an unconfigured position are dropped; only the type is taken from the
            // configured position.
            return@mapNotNullTo policy?.let { ShootingResult(s, it.type) }
        }

        // Course times keep their order, and the total, if present, comes last; for example, three
        // legs plus a total give four entries.
        val skiingResults = ArrayList<SkiingResult>()
        val courseTimes = dto.courseTimes
        for (c in courseTimes) {
            skiingResults.add(SkiingResult(c))
        }
        val courseTotal = dto.courseTotal
        if (courseTotal != null) skiingResults.add(SkiingResult(courseTotal))

        this.bib = bib
        this.participant = participant
        this.intermediates = intermediates
        this.shootings = shootings
        this.skiingResults = skiingResults
    }


    /**
     * One passage at a timing point, combining the DTO's rank, diff, time and move with the
     * point's type, label, lap, leg order and distance.
     */
    class IntermediateResult(
        dto: IntermediateDto,
        info: PointInfo,
        startOrder: Int
    ) {
        val position: String
        val type: PointInfo.PointType
        val label: String?
        val lap: Int
        val order: Int
        val startOrder: Int
        val rank: Int
        val diff: String?
        val resultTime: String?
        val move: Int?
        val distance: Int?

        init {
            this.type = info.type
            this.label = info.label

            val move = dto.move
            val pos = dto.pos
            this.position = pos

            this.lap = info.lap
            this.order = info.order

            this.startOrder = startOrder

            val rank = dto.rank
            this.rank = rank

            val diff = dto.diff
            this.diff = diff

            val resultTime = dto.resultTime
            this.resultTime = resultTime

            this.move = move

            this.distance = info.distance
        }
    }

    /**
     * One shooting bout, holding the DTO's penalty, time and shot string with the configured
     * position type.
     */
    class ShootingResult(dto: ShootingDto, type: ShootingPointInfo.ShootingPosition) {
        val position: String
        val type: ShootingPointInfo.ShootingPosition
        val penalty: Int
        val time: String
        val shots: String
        init {
            this.position = dto.pos
            this.type = type

            val penalty = dto.penalty
            this.penalty = penalty

            val time = dto.time
            this.time = time

            val shots = dto.shots
            this.shots = shots
        }
    }

    /**
     * One course-time row; pos arrives as text and is parsed to Int.
     */
    class SkiingResult(dto: CourseTimeDto) {
        val position: Int?
        val resultTime: String
        val speedMinPerKm: String?
        val rank: Int
        val diff: String?

        init {
            // toInt throws NumberFormatException for non-numeric text; a null pos stays null.
            this.position = dto.pos?.toInt()
            this.resultTime = dto.resultTime
            this.speedMinPerKm = dto.speedMinPerKm

            val rank = dto.rank
            this.rank = rank

            val diff = dto.diff
            this.diff = diff
        }
    }
}
