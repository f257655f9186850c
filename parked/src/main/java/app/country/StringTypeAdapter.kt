package app.country

import G7.E_2
import O7.a_2
import O7.b_2
import O7.c_2

internal abstract class StringTypeAdapter<T> : E_2<T>() {
    final override fun a(reader: a_2): T? =
        when (val token = reader.Q()) {
            // The null token is consumed before returning; otherwise the reader would stay stuck
            // on it.
            b_2.NULL -> null.also { reader.A() }
            b_2.STRING -> fromString(reader.nextString())
            else -> error("Expected STRING, got $token")
        }

    final override fun b(writer: c_2, value: T?) {
        if (value == null) {
            writer.v()
        } else {
            writer.W(value.toString())
        }
    }

    abstract fun fromString(value: String): T
}
