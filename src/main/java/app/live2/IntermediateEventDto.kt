package app.live2

/**
 * Gson sets fields by reflection. A missing key leaves a lateinit field unset, and reading it
 * throws.
 */
class IntermediateEventDto
{
	/** Athlete code */
    lateinit var a: String
	/** Bib */
    lateinit var b: String
	/** Position */
	var d: String? = null
		private set
	/** Name */
    var e: String? = null
		private set
	/** Rank */
	var f: Int = 0
		private set
	/** Splits */
    var m: List<Int>? = null
		private set
	/** Note */
	lateinit var p: String
	/** Penalty */
	var r: Int? = null
		private set
	/** Shot count */
    var s: Int = 0
		private set
	/** Whether the race is finished */
	var u: Boolean? = null
		private set
}
