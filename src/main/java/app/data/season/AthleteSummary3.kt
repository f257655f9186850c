/*
 * Four athlete strings, each lateinit, so reading one before it is set throws.
 */
package app.data.season

class AthleteSummary3 {
    lateinit var shortName: String
    lateinit var ibuId: String
    lateinit var familyName: String
    lateinit var nationality: String
}
