package cloud.brimeza

import common.HashCodeHelper
import java.util.regex.Pattern
import kotlin.text.u_2
import shared.StringHelper

/**
 * Every failure while encoding, such as a short chunk or an unparsable number, yields the fixed
 * token "E".
 */
fun buildToken(): String {
    val errorToken = "E"
    try {
        // osName is "Z", not "A", so this part is always "AA".
        val osVersion = encodeOsVersion("Z", "AA")
        val techVersion = encodeParts(2, 0, null)
        // Splitting "1.9.0" gives three parts, so a patch is always passed here.
        val versionParts = "1.9.0".split(".", "-")
        return "DAH" +
                encodeParts(versionParts[0], versionParts[1], if (versionParts.size > 2) versionParts[2] else null) +
                techVersion + "Z" + osVersion + '0'
    } catch (e: Exception) {
        return errorToken
    }
}

/**
 * Encodes the Android major version matched in [osVersion]; other OS names give "AA".
 */
fun encodeOsVersion(osName: String, osVersion: String): String {
    if (osName == "A") {
        val androidOsVerPattern = Pattern.compile("android(\\d+)")
        val androidOsVer = androidOsVerPattern.matcher(osVersion)
        if (androidOsVer.find()) {
            val androidOsVerWithBuild = androidOsVer.group(1)
            val androidOsVerWithMinor = androidOsVerWithBuild.split(".")[0]
            val minorPart = java.lang.Long.toString(java.lang.Long.parseLong(u_2.z(2, "0")), 2).toBase36HexDigit()
            val majorPart = java.lang.Long.toString(java.lang.Long.parseLong(u_2.z(2, androidOsVerWithMinor.toString())), 2)
            return StringHelper.join(majorPart.toBase36HexDigit(), minorPart)
        }
    }
    return "AA"
}

/**
 * Turns the version parts into a binary string and encodes three 6-digit chunks of it as
 * characters; the first chunk only when [patch] is given.
 */
fun encodeParts(major: Any, minor: Any, patch: Any?) = "${if (patch == null) "" else u_2.z(2, patch.toString())}${u_2.z(2, minor.toString())}${u_2.z(2, major.toString())}".let { builderParts ->
    java.lang.Long.toString(
        java.lang.Long.parseLong(builderParts), 2)
}.let {
    // The chunks below need at least 18 characters; fewer throws StringIndexOutOfBoundsException.
    u_2.z(18, it)
}.let {
    // One character for each 6-digit chunk.
    HashCodeHelper.joinTokens(
        patch?.let { _ -> it.substring(0..5).toBase36HexDigit() } ?: "",
        it.substring(6..11).toBase36HexDigit(),
        it.substring(12..17).toBase36HexDigit()
    )
}

/**
 * Maps a binary string's value 0-25 to A-Z, 26-51 to a-z and higher values onward from '0'.
 */
fun String.toBase36HexDigit(): String {
    java.lang.Integer.parseInt(this, 2)
    // Example: "011010" is 26, giving 'a'; "110100" is 52, giving '0'.
    val value: Int = java.lang.Integer.parseInt(this, 2)
    if ((0 <= value) && (value <= 25)) {
        return (65 + value).toChar().toString()
    } else if ((26 <= value) && (value <= 51)) {
        return (97 + value - 26).toChar().toString()
    } else {
        return (48 + value - 52).toChar().toString()
    }
}
