/*
 * Retrofit request converter that serializes a value with a Gson TypeAdapter into an in-memory
 * okio Buffer as UTF-8 JSON and wraps the bytes as a RequestBody of type application/json.
 */
package app.network.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.ByteString
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class GsonRequestBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
        // newJsonWriter applies the Gson instance's writer settings, such as null serialization
        // and HTML escaping, to this writer.
        val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the OutputStreamWriter's buffered characters into the Buffer; reading
        // the bytes before this could give a truncated body.
        jsonWriter.close()
        val content: ByteString = buffer.readByteString()
        return content.toRequestBody(MEDIA_TYPE)
    }

    companion object {
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
