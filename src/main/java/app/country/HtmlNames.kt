package app.country

import android.text.Html

internal object HtmlNames {

    /** The short name without the family name's words, followed by the upper-cased family name in bold. */
    fun formatNameWithShort(familyName: String, shortName: String): String {
        val formattedName = shortName.excludeWords(familyName)
        return Html.escapeHtml(formattedName) + " <b>" + Html.escapeHtml(familyName.uppercase()) + "</b>"
    }

    /**
     * Words match case-insensitively: "Jo VAN Dam" minus "van dam" gives "Jo".
     */
    fun String.excludeWords(excluded: String): String {
        val excludedWords = excluded.split(" ")
        return split(" ").filter { current ->
            excludedWords.none { it.uppercase() == current.uppercase() }
        }.joinToString(" ").trim()
    }
}
