/*
 * Resolves a person's family, given and full name from whichever of Name, FamilyName and GivenName
 * were filled in, then caches the result.
 */
package app.data.season

import com.google.gson.annotations.SerializedName

abstract class PersonName : AthleteBase() {
    @SerializedName(value = "Name", alternate = ["FullName"])
    lateinit var Name: String

    /**
     * Transient, so Gson neither reads nor writes the cache; once built, later changes to the name
     * fields are not reflected.
     */
    @Transient
    private var _names: PersonNames? = null

    val names: PersonNames
        get() {
            return _names ?: run {
                // Uninitialized fields are treated as missing
                val name = runCatching { Name }.getOrNull()
                val family = runCatching { FamilyName }.getOrNull()
                val given = runCatching { GivenName }.getOrNull()

                val result = when {
                    // With both parts present and no Name, the full name becomes family then
                    // given; for example, Doe and John give Doe John.
                    family != null && given != null -> PersonNames(family, given, name ?: "$family $given")
                    family != null -> PersonNames(family, "", family)
                    given != null -> PersonNames("", given, given)
                    name != null -> {
                        // With only a full name, it splits at the first space, so Doe John Paul
                        // gives family Doe and given John Paul, and a name without a space goes
                        // wholly to family.
                        val parts = name.split(" ", limit = 2)
                        val (fam, giv) = if (parts.size == 2) parts[0] to parts[1] else name to ""
                        PersonNames(fam, giv, name)
                    }
                    else -> PersonNames("", "", "")
                }
                _names = result
                result
            }
        }
}
