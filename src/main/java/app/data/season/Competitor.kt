/*
 * Holds one competitor's names and ids; rank exposes the private Rank, which starts at -1.
 */
package app.data.season

class Competitor {
    private var Rank = -1
    val rank: Int
        get() = Rank

    var FamilyName: String = ""
    var GenderId: String? = null
    var GivenName: String = ""
    var IBUId: String = ""
    var ShortName: String = ""
}
