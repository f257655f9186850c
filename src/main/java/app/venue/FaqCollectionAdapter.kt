/*
 * Parses and writes the faqCollection object found under a location. Only the faqItems array is
 * read and any other key is skipped. Each array element is handed to FaqItemAdapter.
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

object FaqCollectionAdapter : Adapter<LocVenueInfo.FaqCollection> {
    val RESPONSE_NAMES = listOf("faqItems")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LocVenueInfo.FaqCollection {
        var faqItems: List<LocVenueInfo.FaqItem?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter chain is built inside out. FaqItemAdapter reads one item's fields,
                // obj(false) consumes its braces, nullable() accepts a JSON null entry, and list()
                // walks the array.
                0 -> faqItems = FaqItemAdapter.obj(false).nullable().list()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // As with eventItems, a missing or null faqItems key does not produce an empty list; the
        // value comes from missingField(reader, "faqItems").
        return LocVenueInfo.FaqCollection(faqItems = faqItems ?: missingField(reader, "faqItems"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocVenueInfo.FaqCollection,
    ) {
        writer.name("faqItems")
        // The same wrapper chain as in fromJson is used for writing, so a null element is written
        // as JSON null inside the array.
        FaqItemAdapter.obj(false).nullable().list()
            .toJson(writer, customScalarAdapters, value.faqItems)
    }
}
