/*
 * Holds a date-time as raw text, as a parsed Joda DateTime, or both, and converts one into the
 * other on first demand through a single shared formatter. Each conversion result is cached. Gson
 * reads it from JSON strings through the nested adapter.
 */
package app.country

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

class LazyDateTime(private var inStr: String?) {
    private var _dateTime: DateTime? = null
    /**
     * Parses inStr once and caches it. It throws if neither form is present.
     */
    val dateTime: DateTime
        get() = _dateTime
            ?: (inStr ?: throw NullPointerException("Missing both raw and parsed dateTime"))
                .parsed().also { _dateTime = it }

    /**
     * Prints the cached DateTime when there is no raw text, and keeps the printed text.
     */
    override fun toString(): String = inStr
        ?: (_dateTime ?: throw NullPointerException("Missing both raw and parsed dateTime"))
            .parsed().also { inStr = it }

    class DateTimeAdapter : StringTypeAdapter<LazyDateTime>() {
        override fun fromString(value: String) = LazyDateTime(value)
    }

    companion object {
        private val FORMATTER: Lazy<DateTimeFormatter> = lazy(DateTimeFormatterFactory())
        private fun DateTime.parsed() = FORMATTER.value.print(this)
        private fun String.parsed() = FORMATTER.value.parseDateTime(this)
    }
}
