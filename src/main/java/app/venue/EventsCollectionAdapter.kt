/*
 * Reads and writes the eventsCollection object, whose only field, the eventItems array, is passed
 * element by element to EventItemAdapter. obj(false) handles each element's braces, nullable()
 * lets a JSON null entry become a null slot in the list, and list() handles the array brackets.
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

object EventsCollectionAdapter : Adapter<LocVenueInfo.EventsCollection> {
    val RESPONSE_NAMES = listOf("eventItems")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LocVenueInfo.EventsCollection {
        var eventItems: List<LocVenueInfo.EventItem?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For eventItems [{...}, null], the result is a two-element list whose second slot
                // is null, not a shorter list.
                0 -> eventItems = EventItemAdapter.obj(false).nullable().list()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // The list itself is required. If eventItems never appeared or was null, the value comes
        // from missingField for that key instead of defaulting to an empty list.
        return LocVenueInfo.EventsCollection(eventItems = eventItems ?: missingField(reader, "eventItems"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocVenueInfo.EventsCollection,
    ) {
        writer.name("eventItems")
        EventItemAdapter.obj(false).nullable().list()
            .toJson(writer, customScalarAdapters, value.eventItems)
    }
}
