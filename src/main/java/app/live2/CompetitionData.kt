/*
 * Holds a competition's codes, intermediates and shooting positions, plus fixed loop and lane
 * counts.
 */
package app.live2

class CompetitionData {
    var competitionCode: String? = null
    var documentCode: String? = null
    var intermediates: List<Intermediate>? = null
    var shootingPositions: List<ShootingPosition>? = null
    val loopCount = -1
    val shootingLaneCount = 30
}
