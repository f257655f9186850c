/*
 * Reads and writes the items array of a CldVideoFields value, handing each element to
 * VideoFieldsItemAdapter. fromJson and toJson only forward to readItems and writeItems, which hold
 * the logic. Because those two are public, code that already has the reader or writer positioned
 * inside the object can call them directly.
 */
package app.venue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/*
* Adapter for the CldVideoFields response.
*/
object ItemsAdapter : Adapter<CldVideoFields> {
    /**
     * Only index 0 is recognized; selectName skips every other key.
     */
    val RESPONSE_NAMES = listOf<String>("items")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CldVideoFields) {
        writeItems(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideoFields {
        return readItems(reader, customScalarAdapters)
    }

    fun readItems(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideoFields {
        var items: List<CldVideoFields.Item?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // List entries may be null. Non-null entries are read by VideoFieldsItemAdapter.
                0 -> items = VideoFieldsItemAdapter.obj(false).nullable().list()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // items is required. When the key is absent or null, the value comes from missingField
        // rather than an empty list.
        return CldVideoFields(items = items ?: missingField(reader, "items"))
    }

    fun writeItems(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CldVideoFields,
    ) {
        // The key is written first and the array after it. The nullable() wrapper writes each null
        // element as JSON null.
        writer.name("items")
        VideoFieldsItemAdapter.obj(false).nullable().list()
            .toJson(writer, customScalarAdapters, value.items)
    }
}
