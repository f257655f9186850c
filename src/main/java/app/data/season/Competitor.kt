package app.data.season

class Competitor {
    /**
     * Stays -1 until Rank is assigned; rank only reads it.
     */
    private var Rank = -1
    val rank: Int
        get() = Rank

    var FamilyName: String? = null
    var GenderId: String? = null
    var GivenName: String? = null
    var IBUId: String? = null
    var ShortName: String? = null
}
