/*
 * Turns an AthleteDto into display data. Identity and nationality are copied at construction, and
 * the nationality code is resolved to a flag resource through the resolver. Badges and recent
 * races are wrapped in the nested Badge and RecentResult types. Medal and Season only hold counts;
 * AthleteSummary2 builds the Medal list.
 */
package app.data.season
import com.belvolin.app.R

import app.country.IocCountryResolver

class AthleteProfile(dto: AthleteDto, worldDataProvider: IocCountryResolver) : AthleteIdentity {

    val ibuId: String = dto.iBUId
    override val firstName: String = dto.names.firstName
    override val lastName: String = dto.names.lastName
    val nationality: String = dto.nationality
    /**
     * The resolver turns the nationality code into a drawable resource id for the flag icon.
     */
    val nationalityId: Int = worldDataProvider.getFlagIconResId(dto.nationality)

    /**
     * A non-numeric age throws NumberFormatException, which aborts construction of the whole
     * profile; a null age is skipped.
     */
    init {
        // The age must be numeric; the parsed value itself is not kept.
        dto.age?.toInt()
    }

    /**
     * This throws if the DTO's lateinit GenderId was never assigned.
     */
    val genderId: String = dto.GenderId
    /**
     * Badges and results keep the DTO's order and are held in mutable ArrayLists.
     */
    val badges: ArrayList<Badge> = dto.badges.mapTo(ArrayList()) { Badge(it) }
    val recentResults: ArrayList<RecentResult> = dto.recent.mapTo(ArrayList()) { RecentResult(it) }

    data class RecentResult(
        val raceId: String,
        val season: String,
        val discipline: String,
        val cupLevel: String,
        val place: String,
        val rank: Int?,
        val shootings: List<PersonField>
    ) {
        /**
         * Rank keeps only the text before the first dot before parsing. For example "3." gives 3
         * and "12" gives 12, while "DNF" gives null instead of throwing. Parsing the shooting
         * string is left to EventResultRow.ShootingParser.
         */
        constructor(dto: RaceRecord) : this(
            raceId = dto.RaceId,
            season = dto.Season,
            discipline = dto.Comp,
            cupLevel = dto.Level,
            place = dto.Place,
            rank = dto.Rank.substringBefore(".").toIntOrNull(),
            shootings = EventResultRow.ShootingParser.parseShootings(dto.Shootings)
        )
    }

    class Badge(dto: CodedValue) {
        /**
         * The code match is exact and case-sensitive, and any unknown code gives 0, which is not a
         * drawable resource.
         */
        val icon: Int = when (dto.Code) {
            "RF" -> R.drawable.rifle_vertical
            "RFS" -> R.drawable.rifle_standing
            "RFP" -> R.drawable.rifle_prone
            "SS" -> R.drawable.skis_cross_country
            "TEE" -> R.drawable.target_gold
            "SKS" -> R.drawable.skiing
            "SSE" -> R.drawable.shooting_standing
            "ACC" -> R.drawable.award_2
            "ESV" -> R.drawable.star_fill2
            "NOS" -> R.drawable.user_star
            "PSE" -> R.drawable.medal_3
            "HHC" -> R.drawable.crown
            "WC1" -> R.drawable.digit_1
            "WC2" -> R.drawable.digit_2
            "WC3" -> R.drawable.digit_3
            "WC4" -> R.drawable.digit_4
            "ESG" -> R.drawable.star_fill
            else -> 0
        }

        /**
         * A missing description becomes an empty string.
         */
        val description: String = dto.Description.orEmpty()
    }

    data class Medal(
        val type: MedalType,
        val silver: Int,
        val gold: Int,
        val bronze: Int,
        val general: Int
    ) {
        /**
         * The colour counts are set to 0, which suits entries such as the globe counts that carry
         * only a general total. Positional callers of the primary constructor must pass silver
         * before gold.
         */
        constructor(type: MedalType, general: Int) : this(type, 0, 0, 0, general)

        /**
         * title is a string resource and image is a drawable resource; several types share the
         * same drawable.
         */
        enum class MedalType(val title: Int, val image: Int) {
            OLYMPIC_MEDALS(R.string.olympic_medals_title, R.drawable.medal),
            WORLD_CHAMPIONSHIP_MEDALS(R.string.world_championship_medals_title, R.drawable.medal),
            WORLD_CUP_PODIUMS(R.string.world_cup_winners_podiums_title, R.drawable.flag_in_hole),
            TOTAL_SCORE_GLOBES(R.string.total_score_globes_title, R.drawable.crystal_5),
            DISCIPLINE_GLOBES(R.string.discipline_globes_title, R.drawable.crystal_5)
        }
    }

    class Season(
        val seasonId: String,
        val seasonLong: String,
        val silverCount: Int,
        val goldCount: Float,
        val bronzeCount: Int,
        val totalCount: Int
    ) {
        fun hasResults(): Boolean {
            // Because && binds tighter than ||, this reads as (silver != -1 && gold >= 0) ||
            // bronze != -1 || total != -1. For example, silver -1, gold 5, bronze -1 and total -1
            // gives false.
            return silverCount != -1 && goldCount >= 0 || bronzeCount != -1 || totalCount != -1
        }
    }

}
