package app.live2

class ShootingDto
{
	/** Athlete code */
	lateinit var a: String
	/** Bib */
	lateinit var b: String
	/** Lap */
	var l: Int? = null
		private set
	/** Penalty */
	var m: Int? = null
		private set
	/** Key for competition.shootingPositions */
	lateinit var p: String
	/** Rank */
	var r: Int = -1
		private set
	/** Shots, parsed into shooting data */
	lateinit var s: String
}
