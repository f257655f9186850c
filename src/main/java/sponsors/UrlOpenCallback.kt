package sponsors

import android.content.Intent

// Kind 0 reports a link that could not be opened; other kinds ignore their result.
class UrlOpenCallback(val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as Intent
                println("Failed to open link url")
            }
            else -> {
                // The cast only checks the type; the Boolean itself is not used.
                value as Boolean
            }
        }
    }
}
