/*
 * Race payload holding competition, race id, result rows and sport event; IsResult defaults to
 * true.
 */
package app.data.season

class RaceDto2 {
    private var IsStartList: Boolean = false
    private var IsResult: Boolean = true
    fun isResult(): Boolean = IsResult

    lateinit var Competition: RaceDto
    lateinit var RaceId: String
    lateinit var Results: List<AthleteResult>
    lateinit var SportEvt: SportEvent

}
