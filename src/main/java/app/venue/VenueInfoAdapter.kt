/*
 * Top-level adapter for the venue fragment. It reads heroImage, description, location and
 * eventsCollection into a LocVenueInfo, passing the two nested objects to LocationAdapter and
 * EventsCollectionAdapter, and writes the fields back in the same order. fromJson only forwards to
 * readVenueInfo. All four fields are optional at this level; required lists are checked deeper, in
 * the collection adapters, and the enclosing object's braces belong to the caller.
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

object VenueInfoAdapter : Adapter<LocVenueInfo> {
    /**
     * Branches 0 to 3 in readVenueInfo depend on this exact order.
     */
    val RESPONSE_NAMES =
        listOf<String>("heroImage", "description", "location", "eventsCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocVenueInfo {
        return readVenueInfo(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocVenueInfo) {
        writer.name("heroImage")
        // NullableAnyAdapter writes back whatever structure heroImage holds, a map, list or
        // scalar.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.heroImage)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("location")
        // Nested objects go through obj(false) so their braces are written here, and nullable()
        // writes JSON null when the value is null.
        LocationAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.location)
        writer.name("eventsCollection")
        EventsCollectionAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.eventsCollection)
    }

    fun readVenueInfo(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocVenueInfo {
        var heroImage: Any? = null
        var description: String? = null
        var location: LocVenueInfo.Location? = null
        var eventsCollection: LocVenueInfo.EventsCollection? = null
        // Keys missing from the response leave their variable null. An eventsCollection that is
        // present but lacks eventItems is handled by missingField inside EventsCollectionAdapter,
        // not here.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableAnyAdapter reads whatever JSON value appears, object or scalar, without
                // a schema.
                0 -> heroImage = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> location = LocationAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

                3 -> eventsCollection = EventsCollectionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return LocVenueInfo(
            heroImage = heroImage,
            description = description,
            location = location,
            eventsCollection = eventsCollection
        )
    }

}
