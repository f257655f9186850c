/*
 * Converts the location object, which holds only an optional faqCollection, and passes that nested
 * object on to FaqCollectionAdapter. Nothing here is required. A location with no faqCollection
 * key, or with faqCollection set to null, yields Location(faqCollection = null).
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

// Reads and writes the location object.

object LocationAdapter : Adapter<LocVenueInfo.Location> {
    val RESPONSE_NAMES: List<String> = listOf("faqCollection")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LocVenueInfo.Location {
        var faqCollection: LocVenueInfo.FaqCollection? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) consumes the nested object's braces, and nullable() turns a JSON null
                // into a null field without calling FaqCollectionAdapter.
                0 -> faqCollection = FaqCollectionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return LocVenueInfo.Location(
            faqCollection = faqCollection
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocVenueInfo.Location
    ) {
        // A null faqCollection is written as an explicit "faqCollection": null rather than
        // omitted.
        writer.name("faqCollection")
        FaqCollectionAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.faqCollection)
    }

}
