package app.country

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Builds the formatter behind LocalDateTimeWrapper: the results API's local date-times such as
 * "2024-1-5T10:15:00" (month and day without leading zeros), parsed and printed the same way.
 */
class LocalDateTimeFormatterFactory : () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter = DateTimeFormat.forPattern("yyyy-M-d'T'HH:mm:ss")
}
