package app.data.season

/**
 * A row that shows a person's family and given names.
 */
interface HasPersonName {
    val familyName: String
    val givenName: String
}
