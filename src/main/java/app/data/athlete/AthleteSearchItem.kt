package app.data.athlete

/**
 * One athlete of the project API's athlete search (content/v1/athletes), in its camelCase keys.
 */
class AthleteSearchItem {
    lateinit var ibuId: String
    var givenName: String = ""
    var familyName: String = ""
    var shortName: String? = null
    var nationality: String? = null
    var genderId: String? = null
}
