/*
 * Classifies a shooting position DTO as prone, standing or other, keeping its position code and an
 * optional rank.
 */
package app.live2

class ShootingPointInfo(dto: app.live2.ShootingPosition, rank: Int?) {
    val type : ShootingPosition
    val position: String
    val rank: Int?

    init {
        val name = dto.type
        // Matching is case-sensitive, so for example "Prone" becomes OTHER.
        this.type = when {
            name.equals("PRONE") -> ShootingPosition.PRONE
            name.equals("STANDING") -> ShootingPosition.STANDING
            else -> ShootingPosition.OTHER
        }

        this.position = dto.position.orEmpty()
        this.rank = rank
    }

    enum class ShootingPosition {
        PRONE,
        STANDING,
        OTHER
    }
}
