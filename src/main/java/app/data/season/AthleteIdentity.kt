package app.data.season

/**
 * An athlete shown by given (first) and family (last) name.
 */
interface AthleteIdentity {
    val firstName: String
    val lastName: String
}
