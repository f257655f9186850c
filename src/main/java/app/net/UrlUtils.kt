/*
 * String helpers for URLs: collapsing repeated slashes while keeping the one after a scheme colon,
 * encoding that leaves slashes and colons readable, and lowercase hex of bytes.
 */
package app.net

import java.net.URLEncoder

private val urlPattern = lazy { """^([^/]+)/([^/]+)/v([0-9]+)/([^#]+)(#[0-9a-f]+)?$""".toRegex(RegexOption.IGNORE_CASE) }

/**
 * Collapses runs of slashes into a single one, but keeps the double slash that follows a colon.
 */
fun String.cldMergeSlashedInUrl(): String {
    val sb = StringBuilder()
    var afterColon = false
    var afterSlash = false
    for (c in this) {
        when (c) {
            ':' -> {
                sb.append(c)
                afterColon = true
            }
            '/' -> {
                if (afterColon) {
                    sb.append(c)
                } else if (!afterSlash) {
                    sb.append(c)
                }
                afterSlash = !afterColon
                afterColon = false
            }
            else -> {
                sb.append(c)
                afterColon = false
                afterSlash = false
            }
        }
    }

    return sb.toString()
}

/**
 * URL encodes a string but does not encode forward slashes or colons.
 */
fun encodeUrl(s: String): String {
    // URLEncoder form-encodes spaces as '+'; a literal '+' becomes %2B first, so only spaces turn
    // into %20, e.g. "a b/c:d" gives "a%20b/c:d".
    return URLEncoder.encode(s, "UTF-8")
            .replace("%2F", "/")
            .replace("%3A", ":")
            .replace("+", "%20")
}


private val HEX_DIGITS = "0123456789abcdef".toCharArray()

private val UPPERCASE = "[A-Z]".toRegex()

fun ByteArray.toHex():String {
    // Two hex characters per byte.
    val result = CharArray(size shl 1)
    var index = 0
    for (b in this) {
        // Masking removes sign extension: byte -1 becomes 255 and prints as "ff".
        val i = b.toInt() and 0xFF
        val shift = HEX_DIGITS[i ushr 4]
        result[index++] = shift
        val shift1 = HEX_DIGITS[i and 0x0F]
        result[index++] = shift1
    }
    return String(result)
}
