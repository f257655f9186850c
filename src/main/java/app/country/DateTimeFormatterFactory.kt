package app.country

import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.ISODateTimeFormat

/**
 * Builds the formatter behind LazyDateTime: it reads ISO dates with optional time and offset
 * ("2024-01-05", "2024-01-05T10:15:00Z", "2024-01-05T10:15:00+01:00"), keeping the parsed
 * offset, and prints the full ISO date-time.
 */
class DateTimeFormatterFactory : () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter =
        DateTimeFormatterBuilder()
            .append(ISODateTimeFormat.dateTime().printer, ISODateTimeFormat.dateTimeParser().parser)
            .toFormatter()
            .withOffsetParsed()
}
