/*
 * Athlete results response; Results defaults to an empty list and is exposed read-only.
 */
package app.data.season

class AthleteResults  {
    var IBUId: String? = null
    private var Results: List<RaceRecord> = emptyList()

    val results: List<RaceRecord> get() = Results
}
