/*
 * Holds one described statistic; reading Description or Value before it is set throws.
 */
package app.data.season

class Stat {

    val id: String? get() = Id
    lateinit var Description: String
    lateinit var Value: String

    private var Id: String? = null

}
