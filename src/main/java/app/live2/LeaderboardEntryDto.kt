package app.live2

class LeaderboardEntryDto
{
	/** Athlete code */
    lateinit var a: String
	/** Bib */
    lateinit var b: String
	/** Athlete name */
	var d: String? = null
		private set
	/** Hits */
	var m: List<Int>? = null
		private set
	/** Misses */
	var q: List<Int>? = null
		private set
	/** Rank */
    var r: Int = -1
		private set
	/** Rank as text */
    var t: String? = null
		private set
}
