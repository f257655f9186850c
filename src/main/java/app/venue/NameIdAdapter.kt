/*
 * Serializes a pair of nullable strings, name and id. toJson emits both keys in list order, and
 * fromJson accepts them in any order. The object braces are not touched here, so a caller must
 * already be inside the object when reading, and must open and close it when writing.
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

// Reads and writes an item's name and id.
object NameIdAdapter : Adapter<CldVideoFields.NameId> {
    /**
     * Branch 0 in fromJson is name and branch 1 is id, matching this order; reordering the list
     * without the branches would swap the values.
     */
    val RESPONSE_NAMES = listOf<String>("name", "id")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CldVideoFields.NameId) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideoFields.NameId {
        var name: String? = null
        var id: String? = null

        // The loop ends through the else branch when selectName returns -1. For {"id":"7"}, the
        // result is NameId(name = null, id = "7").
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return CldVideoFields.NameId(
                    name = name,
                    id = id,
                )
            }

        }
    }
}
