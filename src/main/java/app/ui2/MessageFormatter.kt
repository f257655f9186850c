/*
 * Wraps an ICU MessageFormat parsed once at construction. format hands over its arguments as one
 * array, so {0} takes the first argument: "{0} of {1}" with 3 and 5 gives "3 of 5".
 */
package app.ui2

import android.icu.text.MessageFormat
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
class MessageFormatter(messageFormat: String, fallbackFormat: String) {

    val formatter: MessageFormatHolder = MessageFormatHolder(messageFormat)

    fun format(vararg parameters: Any): String {
        return formatter.messageFormat.format(parameters)
    }

    class MessageFormatHolder(messageFormat: String) {
        val messageFormat = MessageFormat(messageFormat)
    }
}
