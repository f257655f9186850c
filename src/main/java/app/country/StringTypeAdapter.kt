/*
 * A Gson TypeAdapter base for values stored as one JSON string. Subclasses supply fromString, and
 * writing uses toString, so the two must round-trip. JSON null maps to null in both directions.
 */
package app.country

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

abstract class StringTypeAdapter<T> : TypeAdapter<T>() {
    final override fun read(reader: JsonReader): T? =
        when (val token = reader.peek()) {
            // nextNull consumes the token so the reader moves past it.
            JsonToken.NULL -> null.also { reader.nextNull() }
            JsonToken.STRING -> fromString(reader.nextString())
            else -> error("Expected STRING, got $token")
        }

    final override fun write(writer: JsonWriter, value: T?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toString())
        }
    }

    abstract fun fromString(value: String): T
}
