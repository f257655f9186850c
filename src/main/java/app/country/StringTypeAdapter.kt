package app.country

import com.google.gson.TypeAdapter as E_2
import com.google.gson.stream.JsonReader as a_2
import com.google.gson.stream.JsonToken as b_2
import com.google.gson.stream.JsonWriter as c_2

abstract class StringTypeAdapter<T> : E_2<T>() {
    final override fun read(reader: a_2): T? =
        when (val token = reader.peek()) {
            // The null token is consumed before returning; otherwise the reader would stay stuck
            // on it.
            b_2.NULL -> null.also { reader.nextNull() }
            b_2.STRING -> fromString(reader.nextString())
            else -> error("Expected STRING, got $token")
        }

    final override fun write(writer: c_2, value: T?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toString())
        }
    }

    abstract fun fromString(value: String): T
}
