package app.contentful

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime

/**
 * The GraphQL `DateTime` scalar (ISO-8601 text, e.g. "2024-01-31T12:00:00.000Z") as a joda
 * [DateTime]. The client registers [adapter] under "DateTime"; the fragment adapters read the
 * scalar fields with it.
 */
object DateTimeAdapter {
    val adapter: Adapter<DateTime> = object : Adapter<DateTime> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateTime =
            DateTime.parse(reader.nextString()!!)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DateTime) {
            writer.value(value.toString())
        }
    }
}
