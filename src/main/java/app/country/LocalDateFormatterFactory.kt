package app.country

import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.ISODateTimeFormat

/**
 * Builds the formatter behind LocalDateWrapper: it reads an ISO date with an optional time
 * ("1995-03-12" or "1995-03-12T00:00:00") and prints the date alone ("1995-03-12").
 */
class LocalDateFormatterFactory : () -> DateTimeFormatter {
    override fun invoke(): DateTimeFormatter =
        DateTimeFormatterBuilder()
            .append(ISODateTimeFormat.date().printer, ISODateTimeFormat.localDateOptionalTimeParser().parser)
            .toFormatter()
}
