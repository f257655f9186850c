package app.data.season

/**
 * A person's family and given names. name is the full name as the source gives it; firstName and
 * lastName are the given and family names.
 */
interface PersonNames {
    val familyName: String
    val givenName: String
    val name: String get() = "$familyName $givenName".trim()
    val firstName: String get() = givenName
    val lastName: String get() = familyName
}

/**
 * The names PersonName derives from a DTO.
 */
fun PersonNames(familyName: String, givenName: String, name: String): PersonNames =
    NamesOf(familyName, givenName, name)

private data class NamesOf(
    override val familyName: String,
    override val givenName: String,
    override val name: String,
) : PersonNames
