/*
 * Wraps a Joda LocalDateTime so Gson reads and writes it as a JSON string. Parsing and printing
 * both use one lazily created formatter.
 */
package app.country


import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormatter

class LocalDateTimeWrapper(val date: LocalDateTime) {

    override fun toString(): String = FORMATTER.value.print(date)

    class LocalDateTimeAdapter : StringTypeAdapter<LocalDateTimeWrapper>() {
        override fun fromString(value: String) =
            LocalDateTimeWrapper(FORMATTER.value.parseLocalDateTime(value))
    }

    companion object {
        private val FORMATTER: Lazy<DateTimeFormatter> = lazy(LocalDateTimeFormatterFactory())
    }
}
