/*
 * Parses JSON strings through three date adapters registered on one Gson instance and compares the
 * results with Joda-Time values.
 */
package app.country

import com.google.gson.GsonBuilder
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The date wrappers as RestFactory registers them with Gson, reading the strings the servers send. */
class DateAdaptersTest {
    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateWrapper::class.java, LocalDateWrapper.LocalDateAdapter())
        .registerTypeAdapter(LocalDateTimeWrapper::class.java, LocalDateTimeWrapper.LocalDateTimeAdapter())
        .registerTypeAdapter(LazyDateTime::class.java, LazyDateTime.DateTimeAdapter())
        .create()

    @Test
    fun aResultsApiLocalDateTimeIsRead() {
        // Month and day have no leading zeros here, yet the value must still parse to 27 March
        // 1997 at 08:05.
        val value = gson.fromJson("\"1997-3-27T08:05:00\"", LocalDateTimeWrapper::class.java)
        assertEquals(LocalDateTime(1997, 3, 27, 8, 5), value.date)
    }

    @Test
    fun aDateWithTimeIsReadAsItsDay() {
        // The time part is dropped, so the wrapper's toString must give the day alone.
        assertEquals("1995-03-12", gson.fromJson("\"1995-03-12T00:00:00\"", LocalDateWrapper::class.java).toString())
    }

    @Test
    fun anOffsetDateTimeKeepsItsOffsetAndText() {
        val value = gson.fromJson("\"2025-01-05T10:15:00+01:00\"", LazyDateTime::class.java)
        assertEquals(10, value.dateTime.hourOfDay)
        assertEquals(DateTimeZone.forOffsetHours(1), value.dateTime.zone)
        // Serialising writes back the exact input text, quotes included, so the +01:00 offset
        // comes out as it was received.
        assertEquals("\"2025-01-05T10:15:00+01:00\"", gson.toJson(value))
    }
}
