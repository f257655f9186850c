/*
 * Holds an athlete's raw record in private capitalized fields and exposes them through read-only
 * lowercase getters, so callers such as AthleteProfile and AthleteSummary2 can read the values but
 * not replace them. List fields start empty and Age and Birthdate start null, so a record with
 * missing fields still reads without errors.
 */
package app.data.season

import app.country.LocalDateTimeWrapper

public class AthleteDto : PersonName() {

    val stats: List<Stat> get() = Stats
    val sport: List<Stat> get() = Sport
    val equipment: List<Stat> get() = Equipment
    val wc: List<SeasonDto2> get() = WC
    val ic: List<SeasonDto2> get() = IC
    val jc: List<SeasonDto2> get() = JC
    val statSeasons: List<String> get() = StatSeasons
    val statSkiKMB: List<String> get() = StatSkiKMB
    val statShootingStanding: List<String> get() = StatShootingStanding
    val statShootingProne: List<String> get() = StatShootingProne
    val age: String? get() = Age
    val badges: List<CodedValue> get() = Badges
    val recent: List<RaceRecord> get() = Recent
    val birthdate: LocalDateTimeWrapper? get() = Birthdate
    /**
     * GenderId and Podiums have no default, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var GenderId: String
    lateinit var Podiums: PodiumCounts

    private var WC: List<SeasonDto2> = emptyList()
    private var IC: List<SeasonDto2> = emptyList()
    private var WCH: List<SeasonDto2> = emptyList()
    private var OWG: List<SeasonDto2> = emptyList()
    private var JC: List<SeasonDto2> = emptyList()
    private var StatSeasons: List<String> = emptyList()
    private var StatSkiKMB: List<String> = emptyList()
    private var StatShootingStanding: List<String> = emptyList()
    private var StatShootingProne: List<String> = emptyList()
    private var Stats: List<Stat> = emptyList()
    private var Sport: List<Stat> = emptyList()
    private var Equipment: List<Stat> = emptyList()

    private var Badges: List<CodedValue> = emptyList()
    private var Recent: List<RaceRecord> = emptyList()
    private var Age: String? = null
    private var Birthdate: LocalDateTimeWrapper? = null

}
