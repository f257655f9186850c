/*
 * Builds a read-only view of one race from a RaceDto, copying its fields and deriving the
 * discipline, start mode, category, recent-end flag and leg count once, at construction. The two
 * nested enums map short discipline and start-mode codes to constants, and the discipline flags
 * let callers test a kind of race instead of comparing codes. Equality, hashing and toString cover
 * every field, including the derived ones and the mutable hideDate.
 */
package app.data.season

import org.joda.time.DateTime
import org.joda.time.Duration

class EventCompetition(
    dto: RaceDto,
    val eventId: String,
    val isSummerEvent: Boolean,
) {
    val raceId = dto.RaceId
    /**
     * Throws if the DTO carries no StartTime, so construction fails for a race without one.
     */
    val startTime = dto.StartTime!!.dateTime
    val description = dto.ShortDescription
    val isLive = dto.isLive
    val location = dto.Location
    val statusId = dto.statusId
    val competitionType = CompetitionType.fromType(dto.DisciplineId.orEmpty())
    /**
     * Null when the DTO's StartMode code matches none of the three entries.
     */
    val startMode = StartMode.entries.firstOrNull { it.type == dto.StartMode }
    val category = Category.fromId(dto.catId)
    val rsc = dto.RSC

    /**
     * Evaluated once, against the clock at construction, so an instance never updates; with status
     * 11 or 13, a race that started 10 days ago gives true and one that started 31 days ago gives
     * false.
     */
    val isPassedAndEndedRecently = when (statusId) {
        11, 13 -> {
            val now = DateTime()
            // Counts as recent for 30 days after the start time
            val endTime = startTime.plus(Duration.standardDays(30))
            now.isAfter(startTime) && now.isBefore(endTime)
        }
        else -> false
    }
    /**
     * Sums the two leg counts found in kilometers: "4x6" gives 4 and "2x6 + 2x7.5" gives 2 + 2 =
     * 4; an absent or empty string, or one with no match, falls back to nrLegs.
     */
    val legs = dto.kilometers
        ?.takeIf(String::isNotEmpty)
        ?.let { legsRegex.find(it) }
        ?.let { match: MatchResult ->
            val groups = match.groups
            var count = groups[1]?.value?.toInt() ?: 0
            // The optional second group is null when only one term matches, which adds 0.
            if (groups.size > 2) {
                count += groups[2]?.value?.toInt() ?: 0
            }
            count
        }
        ?: dto.nrLegs
    /**
     * Mutable yet part of equals and hashCode, so changing it while the instance sits in a
     * hash-based set or map breaks lookups.
     */
    var hideDate: Boolean = false

    /**
     * Flags default to false, so PATROL and UNKNOWN set none; heats, quarterfinals and semifinals
     * count as both sprint and qualification.
     */
    enum class CompetitionType(
        val type: String,
        val isMassStart: Boolean = false,
        val isRelay: Boolean = false,
        val isSprint: Boolean = false,
        val isIndividual: Boolean = false,
        val isPursuit: Boolean = false,
        val isQualification: Boolean = false,
    ) {
        SPRINT("SP", isSprint = true),
        INDIVIDUAL("IN", isIndividual = true),
        PURSUIT("PU", isPursuit = true),
        MASS_START("MS", isMassStart = true),
        PATROL("PT"),
        RELAY("RL", isRelay = true),
        SINGLE_MIXED_RELAY("SR", isRelay = true),
        SUPER_SPRINT_QUALIFICATION("SQ", isSprint = true),
        SUPER_SPRINT_QUALIFICATION_HEAT_1("H1", isSprint = true, isQualification = true),
        SUPER_SPRINT_QUALIFICATION_HEAT_2("H2", isSprint = true, isQualification = true),
        SUPER_SPRINT_QUALIFICATION_HEAT_3("H3", isSprint = true, isQualification = true),
        SUPER_SPRINT_QUALIFICATION_HEAT_4("H4", isSprint = true, isQualification = true),
        SUPER_SPRINT_QUARTERFINAL_1("Q1", isSprint = true, isQualification = true),
        SUPER_SPRINT_QUARTERFINAL_2("Q2", isSprint = true, isQualification = true),
        SUPER_SPRINT_QUARTERFINAL_3("Q3", isSprint = true, isQualification = true),
        SUPER_SPRINT_SEMIFINAL_1("S1", isSprint = true, isQualification = true),
        SUPER_SPRINT_SEMIFINAL_2("S2", isSprint = true, isQualification = true),
        SUPER_SPRINT_FINAL("SF", isSprint = true),
        SUPER_SPRINT("SS", isSprint = true),
        SHORT_INDIVIDUAL("SI", isIndividual = true),
        MASS_START_60("M6", isMassStart = true),
        GALA_MASS_START("MG", isMassStart = true),

        UNKNOWN(""),
        ;
        companion object {
            /**
             * Returns the first entry with an equal code, and UNKNOWN when none matches.
             */
            fun fromType(type: String): CompetitionType = entries.firstOrNull { it.type == type } ?: UNKNOWN
        }
    }

    enum class StartMode(
        val type: String,
    ) {
        INDIVIDUAL_INTERVAL("I"),
        HANDICAP_START("P"),
        MASS_START("M"),
        ;
        companion object
    }

    override fun hashCode(): Int {
        var result = raceId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + isLive.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + statusId
        result = 31 * result + competitionType.hashCode()
        result = 31 * result + (startMode?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + rsc.hashCode()
        result = 31 * result + isSummerEvent.hashCode()
        result = 31 * result + isPassedAndEndedRecently.hashCode()
        result = 31 * result + legs
        result = 31 * result + hideDate.hashCode()

        return result
    }

    /**
     * Two instances built from the same DTO can differ if the 30-day window ends between their
     * constructions, because isPassedAndEndedRecently is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventCompetition) return false

        return raceId == other.raceId &&
            eventId == other.eventId &&
            startTime == other.startTime &&
            description == other.description &&
            isLive == other.isLive &&
            location == other.location &&
            statusId == other.statusId &&
            competitionType == other.competitionType &&
            startMode == other.startMode &&
            category == other.category &&
            rsc == other.rsc &&
            isSummerEvent == other.isSummerEvent &&
            isPassedAndEndedRecently == other.isPassedAndEndedRecently &&
            legs == other.legs &&
            hideDate == other.hideDate
    }
    override fun toString(): String = "EventCompetition(id=$raceId, eventId=$eventId, " +
        "startTime=$startTime, description=$description, isLive=$isLive, location=$location, " +
        "statusId=$statusId, competitionType=$competitionType, startMode=$startMode, " +
        "category=$category, rsc=$rsc, isSummerEvent=$isSummerEvent, " +
        "isPassedAndEndedRecently=$isPassedAndEndedRecently, legs=$legs, hideDate=$hideDate)"
    companion object {
        // Leg counts such as "4x6" or "2x6 + 2x7.5"
        val legsRegex = Regex("(\\d+)x[\\d.]+(?:\\s*\\+\\s*(\\d+)x[\\d.])?")

        /**
         * Drops the last four characters: "ABCDEFG" gives "ABC"; null, or a string of four
         * characters or fewer, gives null.
         */
        fun withoutLastFour(value: String?): String? =
            if (value != null && value.length > 4) value.take(value.length - 4) else null
    }
}
