/*
 * Season row as parsed: SeasonId and Year are required, and the remaining values are nullable
 * strings.
 */
package app.data.season

class SeasonDto2 {
    var Ind: String? = null
    var Mas: String? = null
    var Pur: String? = null
    lateinit var SeasonId: String
    var Spr: String? = null
    var Tot: String? = null
    var Tot_Id: String? = null
    var Tot_Score: String? = null
    lateinit var Year: String
}
