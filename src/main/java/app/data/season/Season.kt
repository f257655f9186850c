/*
 * Immutable season value holding an id, a description and three flags. equals and hashCode cover
 * all five fields in the same order, so equal seasons always hash alike. toString prints every
 * field for logging.
 */
package app.data.season

class Season(
    val seasonId: String,
    val seasonDescription: String,
    val isCurrent: Boolean,
    val isCurrentResults: Boolean,
    val isCurrentScheduled: Boolean,
) {
    /**
     * Every field counts, so two seasons with the same id but one differing flag are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Season) return false

        if (seasonId != other.seasonId) return false
        if (seasonDescription != other.seasonDescription) return false
        if (isCurrent != other.isCurrent) return false
        if (isCurrentResults != other.isCurrentResults) return false
        if (isCurrentScheduled != other.isCurrentScheduled) return false

        return true
    }

    /**
     * It combines the same five fields that equals compares, each step multiplying by 31 before
     * adding the next field's hash.
     */
    override fun hashCode(): Int {
        var result = seasonId.hashCode()
        result = 31 * result + seasonDescription.hashCode()
        result = 31 * result + isCurrent.hashCode()
        result = 31 * result + isCurrentResults.hashCode()
        result = 31 * result + isCurrentScheduled.hashCode()
        return result
    }


    override fun toString(): String {
        return "Season(" +
                "seasonId=$seasonId, " +
                "seasonDescription=$seasonDescription, " +
                "isCurrent=$isCurrent, " +
                "isCurrentResults=$isCurrentResults, " +
                "isCurrentScheduled=$isCurrentScheduled" +
                ")"
    }

}
