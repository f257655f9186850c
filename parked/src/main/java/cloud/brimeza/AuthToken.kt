/*
 * Holds an access token's parameters with value equality over its eight constructor properties;
 * hashCode returns 0 for any null token and otherwise mixes the other seven, so equal tokens
 * always hash alike. The companion's urlEncode percent-encodes each match of AppDefaults.unsafe
 * byte by byte in UTF-8, copying other text unchanged.
 */
package cloud.brimeza

import java.nio.charset.Charset
import java.util.Locale
import java.util.regex.Matcher

internal class AuthToken(
    val tokenName: String? = "__cld_token__",
    val key: String = "",
    val startTime: Long = 0,
    val expiration: Long = 0,
    val ip: String? = null,
    val acl: String? = null,
    val duration: Long = 0,
    val isNullToken: Boolean = true
) {

    /**
     * Not a constructor property, so it takes no part in equals or hashCode; only toString shows
     * it.
     */
    val acls = ArrayList<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthToken) return false

        if (tokenName != other.tokenName) return false
        if (key != other.key) return false
        if (startTime != other.startTime) return false
        if (expiration != other.expiration) return false
        if (ip != other.ip) return false
        if (acl != other.acl) return false
        if (duration != other.duration) return false
        if (isNullToken != other.isNullToken) return false

        return true
    }

    override fun hashCode(): Int {
        if(isNullToken){
            return 0
        }
        // A null tokenName, ip or acl adds 0, and each step scales the running result by 31 before
        // adding the next field.
        var result = tokenName?.hashCode() ?: 0
        result = 31 * result + key.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + expiration.hashCode()
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + (acl?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthToken" +
                "(" +
                "tokenName=" +
                tokenName +
                ", key=" +
                key +
                ", startTime=" +
                startTime +
                ", expiration=" +
                expiration +
                ", ip=" +
                ip +
                ", acl=" +
                acl +
                ", duration=" +
                duration +
                ", isNullToken=" +
                isNullToken +
                ", acls=" +
                acls +
                ")"
    }

    companion object {
        @JvmStatic
        fun urlEncode(url: String): String {
            val patternMatcher: Matcher = AppDefaults.unsafe.matcher(url)
            val sb = StringBuffer(url.length)
            while (patternMatcher.find()) {
                val matchedChar = patternMatcher.group(0)
                val utf8 = matchedChar.toByteArray(Charset.forName("UTF-8"))
                val sb_2 = StringBuilder(matchedChar.length * 3)
                for (b in utf8) {
                    sb_2.append('%')
                    // Masking with 0xF after the shift drops the sign extension of bytes above
                    // 0x7F, so 0xC3 still yields 'c' rather than a negative digit.
                    sb_2.append(Character.forDigit(b.toInt() shr 4 and 0xF, 16))
                    sb_2.append(Character.forDigit(b.toInt() and 0xF, 16))
                }
                // appendReplacement also copies the unmatched text before this match into sb, and
                // appendTail adds whatever follows the last match.
                patternMatcher.appendReplacement(sb, Matcher.quoteReplacement(sb_2.toString().lowercase(Locale.US)))
            }
            patternMatcher.appendTail(sb)
            return sb.toString()
        }
    }
}
