/*
 * Builds a Context whose locale comes from the app__locale string, then formats date ranges in
 * that context with the platform DateUtils. Construction also replaces the process-wide default
 * LocaleList.
 */
package app.ui2

import android.content.Context
import android.os.LocaleList
import android.text.format.DateUtils
import app.di.BaseApplication
import org.joda.time.DateTimeUtils
import com.belvolin.app.R
import org.joda.time.DateTime
import java.util.Locale

class LocalizedDateFormatter(context: BaseApplication) {
    val localizedContext: Context

    init {
        val localeTag = context.getString(R.string.app__locale)
        val tagChunks = localeTag.split("_")
        require(tagChunks.isNotEmpty())
        // "de_AT" gives a language and a country, while "de" gives only a language; any chunks
        // past the second are ignored.
        val locale = when (tagChunks.size) {
            1 -> Locale(tagChunks[0])
            else -> Locale(tagChunks[0], tagChunks[1])
        }

        val configuration = context.resources.configuration
        val localeList = LocaleList(locale)
        configuration.setLocales(localeList)
        LocaleList.setDefault(localeList)
        localizedContext = context.createConfigurationContext(configuration)
    }

    fun formatRange(start: DateTime, end: DateTime): String {
        val startMillis = DateTimeUtils.getInstantMillis(start)
        var endMillis = DateTimeUtils.getInstantMillis(end)
        // A range between two different instants gets its end extended by one second
        if (startMillis != endMillis) {
            // For example, a start of 10:00:00 and an end of 12:00:00 are passed as 10:00:00 and
            // 12:00:01, while two equal instants pass unchanged.
            endMillis += 1000L
        }
        return DateUtils.formatDateRange(
            localizedContext, startMillis, endMillis,
            270336
        )
    }
}
