package app.live2

/**
 * Class to keep track of the current shooting state of one athlete.
 */
class ShootingData(
    val totalShots: Int,
    val hits: List<Int>,
    val missCount: Int,
    val penaltyLoops: Int,
    val gotHit: List<Int>,
    val lastShotMissed: Boolean,
    val sequence: List<Byte>)
{
	companion object
	{
		val defaultSequence = listOf<Byte>(0, 0, 0, 0, 0)
	}

	// totalShots is left out: it follows from hits and missCount
	override fun equals(other: Any?): Boolean
	{
		if (this === other)
			return true
		if (javaClass != other?.javaClass)
			return false

		other as ShootingData

		if (hits != other.hits)
			return false
		if (missCount != other.missCount)
			return false
		if (penaltyLoops != other.penaltyLoops)
			return false
		if (gotHit != other.gotHit)
			return false
		if (lastShotMissed != other.lastShotMissed)
			return false
		if (sequence != other.sequence)
			return false

		return true
	}

	/**
	 * Uses the same fields as equals, so equal objects hash alike.
	 */
	override fun hashCode(): Int
	{
		var result = hits.hashCode()
		result = 31 * result + missCount
		result = 31 * result + penaltyLoops
		result = 31 * result + gotHit.hashCode()
		result = 31 * result + lastShotMissed.hashCode()
		result = 31 * result + sequence.hashCode()
		return result
	}

	object Parser
	{
		// Reads one character per shot: 'M' is a miss, and a digit n is a hit on target n-1. An
		// empty string gives no shots and five zeros.
		fun parse(shootings: String): ShootingData
		{
			val hits = ArrayList<Int>()
			val sequence = ArrayList<Byte>()
			var missCount = 0
			var lastShotMissed = false

			var shotPosition = 0
			for (i in 0 until shootings.length) {
				val shot = shootings[i]

				if (shot == 'M') {
					missCount += 1 // Miss

					if (i == shootings.length - 1)
						lastShotMissed = true

					if (sequence.size < 5)
						sequence.add(2.toByte())
				} else {
					shotPosition = Character.getNumericValue(shot) - 1

					if (shotPosition < 0) { // The shot carries no target number
						shotPosition = i
						if (shotPosition >= 5) // Beyond the first five shots the hit takes the place of the last missed target.
							shotPosition = sequence.lastIndexOf(2.toByte()) // 2 marks a missed target.
					}

					hits.add(shotPosition)

					// The first five shots fill sequence with 1 for a hit and 2 for a miss. A
					// later hit flips the last 2 to 1. Example: "M23451" gives hits [1,2,3,4,0],
					// sequence [1,1,1,1,1], missCount 1 and penaltyLoops 1.
					if (sequence.size < 5)
						sequence.add(1.toByte())
					else {
						var tempShotPosition = sequence.lastIndexOf(2.toByte())
						if (tempShotPosition >= 0)
							sequence[tempShotPosition] = 1.toByte()
					}
				}
			}

			// Without any 'M', every shot past the fifth counts as a miss.
			if (missCount == 0 && shootings.length > 5) {
				missCount = shootings.length - 5
			}

			// Add remaining zeros.
			for (i in 0 until 5 - sequence.size)
				sequence.add(0.toByte())

			return ShootingData(hits.size + missCount, hits, missCount, Math.max(0, shootings.length - 5), emptyList(), lastShotMissed, sequence)
		}
	}
}
