package app.live2

class LeaderboardDto
{
    /** Title */
    lateinit var p: String
	/** Start time */
    var f: Int? = null
		private set
	/** End time */
    var s: Int? = null
		private set
	// Reading this throws if the JSON carried no "i" list.
	lateinit var i: List<LeaderboardEntryDto>
}
