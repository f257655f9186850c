/*
 * Wraps a Joda LocalDate for Gson as a JSON string. Parsing and printing share one lazily created
 * formatter.
 */
package app.country

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter

class LocalDateWrapper(val date: LocalDate) {

    override fun toString(): String = FORMATTER.value.print(date)

    class LocalDateAdapter : StringTypeAdapter<LocalDateWrapper>() {
        // The text is parsed as a date-time and only its date part is kept.
        override fun fromString(value: String) =
            LocalDateWrapper(FORMATTER.value.parseLocalDateTime(value).toLocalDate())
    }

    companion object {
        val FORMATTER: Lazy<DateTimeFormatter> = lazy(LocalDateFormatterFactory())
    }
}
