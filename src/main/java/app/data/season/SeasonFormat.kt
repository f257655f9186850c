/*
 * Converts a season written as two two-digit years with a slash, such as "18/19", into a long
 * form, "2018/2019", or a compact form, "1819". Any input that does not match that exact shape
 * gives an empty string instead of an error.
 */
package app.data.season

object SeasonFormat {

    val darkSeasonPattern = Regex("^(\\d\\d)(\\d\\d)$")
    val shortSeasonPattern = Regex("^(\\d\\d)/(\\d\\d)$")

    fun toLongSeason(shortSeason: String): String {
        val matchResult = shortSeasonPattern.find(shortSeason)
        if (matchResult != null) {
            // groupValues[0] is the whole match and is skipped, so yearS and yearE are the two
            // captured digit pairs.
            val (_, yearS, yearE) = matchResult.groupValues
            val startYear = expandYear(yearS)
            val endYear = expandYear(yearE)
            return "$startYear/$endYear"
        }
        return ""
    }

    fun toCompactSeason(shortSeason: String): String {
        val preciseMatch = shortSeasonPattern.find(shortSeason)
        if (preciseMatch != null) {
            val (_, yearS, yearE) = preciseMatch.groupValues
            return "$yearS$yearE"
        }
        return ""
    }

    fun expandYear(yearStub: String): String {
        // A stub from 57 to 99 maps to the 1900s and one from 00 to 56 to the 2000s, so "57" gives
        // "1957" and "56" gives "2056".
        val century = if (yearStub.toInt() >= 57) "19" else "20"
        return century + yearStub
    }
}
