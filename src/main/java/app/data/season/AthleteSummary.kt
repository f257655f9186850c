package app.data.season

/**
 * One of the project API's top athletes (content/v1/athletes/top): the athlete id, the display
 * name, the initials shown without a photo, and the photo's public id.
 */
class AthleteSummary {
    lateinit var id: String
    var name: String = ""
    var initials: String = ""
    var photo: String? = null
}
