/*
 * Cup standings response; both counts read -1 when absent, and reading CupId or Rows before they
 * are set throws.
 */
package app.data.season

class CupResultDto {
    lateinit var CupId: String
    private var CupShortName: String? = null
    private var CupInfo: String? = null
    private var TotalRaces: Int = -1
    private var RaceCount: Int = -1
    lateinit var Rows: List<ResultRowDto>

    val totalRaces get() = TotalRaces
    val raceCount get() = RaceCount
}
