/*
 * Builds an athlete's cup roster from a competitor list. createRoster first requires the given
 * athlete to appear in the list with a matching gender id and IBU id. It then turns every other
 * competitor of that gender into a CupMember, keeping list order, and marks each one as followed
 * by looking its id up in the followed set. It returns null instead of a roster when the athlete
 * is missing or nobody else remains. Gender maps the ids "W" and "M" to enum values, and CupMember
 * compares, hashes and prints by all seven of its fields.
 */
package app.data.season

class CupRoster(val cupType: CupType, val members: List<CupMember>) {

    object RosterFactory {

        /**
         * Example: a list with the athlete (W), two other W and three M gives a roster of the two
         * other W members in input order. An athlete alone in the list gives null.
         */
        fun createRoster(
            dto: List<Competitor>,
            cupType: CupType,
            fromAthlete: AthleteProfile,
            followedAthletes: Set<String>,
        ): CupRoster? {
            val genderId = fromAthlete.genderId
            val ibuId = fromAthlete.ibuId

            // fromAthlete has to be part of the list
            dto.firstOrNull {
                // Only the presence of the match matters; the found element is discarded, and a
                // miss returns null right away.
                it.GenderId == genderId && it.IBUId == ibuId
            } ?: return null

            // the other athletes of the same gender
            val result =
                dto.asSequence()
                    .filter { it.GenderId == genderId }
                    .filterNot { it.IBUId == ibuId }
                    .map { CupMember(it, followedAthletes) }
                    .toList()

            // The roster object is built first and then dropped if no other member survived the
            // filters.
            return CupRoster(cupType, result).takeIf { result.isNotEmpty() }
        }
    }

    enum class Gender(val id: String) {
        WOMAN("W"), MAN("M");

        companion object {
            /**
             * Matching is exact, so any other id, "w" included, gives null.
             */
            fun fromId(genderId: String): Gender? = when (genderId) {
                WOMAN.id -> WOMAN
                MAN.id -> MAN
                else -> null
            }
        }
    }

    class CupMember(
        val ibuId: String,
        val firstName: String,
        val lastName: String,
        val shortName: String,
        val rank: Int,
        val gender: Gender?,
        val isFollowed: Boolean,
    ) {

        /**
         * gender becomes null both for a missing GenderId and for an unrecognised one, and
         * isFollowed is true only if the competitor's IBU id is in the set.
         */
        constructor(dto: Competitor, followedAthletes: Set<String>) : this(
            ibuId = dto.IBUId,
            firstName = dto.GivenName,
            lastName = dto.FamilyName,
            shortName = dto.ShortName,
            rank = dto.rank,
            gender = dto.GenderId?.let { Gender.fromId(it) },
            isFollowed = followedAthletes.contains(dto.IBUId)
        );

        /**
         * All seven fields must match, so the same athlete with a changed rank or follow state is
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CupMember) return false

            if (ibuId != other.ibuId) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            if (shortName != other.shortName) return false
            if (rank != other.rank) return false
            if (gender != other.gender) return false
            return isFollowed == other.isFollowed
        }

        override fun hashCode(): Int {
            var result = ibuId.hashCode()
            result = 31 * result + firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            result = 31 * result + shortName.hashCode()
            result = 31 * result + rank
            // A null gender adds 0, keeping the hash defined for members without a gender.
            result = 31 * result + (gender?.hashCode() ?: 0)
            result = 31 * result + isFollowed.hashCode()
            return result
        }

        override fun toString(): String {
            return "Member(" +
                    "ibuId=$ibuId, " +
                    "firstName=$firstName, " +
                    "lastName=$lastName, " +
                    "shortName=$shortName, " +
                    "rank=$rank, " +
                    "gender=$gender, " +
                    "isFollowed=$isFollowed" +
                    ")"
        }
    }
}
