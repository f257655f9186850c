/*
 * One race in an athlete's record, kept as required strings; Shootings may be null.
 */
package app.data.season

class RaceRecord {
    lateinit var Comp: String
    lateinit var Level: String
    lateinit var Place: String
    lateinit var RaceId: String
    lateinit var Rank: String
    lateinit var Season: String
    lateinit var SeasonId: String
    var Shootings: String? = null
}
