/*
 * Pairs a cup result with an optional gender. Equality and hashCode cover both parts, so two
 * instances with equal parts count as the same, for example as map keys.
 */
package app.data.season

class SearchStanding(val cupResult: CupResultInfo, val category: Gender?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchStanding) return false

        if (cupResult != other.cupResult) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cupResult.hashCode()
        // A null category adds 0 to the hash.
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AthletesSearchStandings(cupResult=$cupResult, category=$category)"
    }
}
