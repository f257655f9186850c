/*
 * Reads and writes one venue item of the location venue info query as a flat JSON object holding
 * "__typename" plus venue info fields. fromJson picks out "__typename", rewinds to the start of
 * the object and lets VenueInfoAdapter.readVenueInfo read the rest. toJson writes "__typename" and
 * then writes heroImage, description, location and eventsCollection itself into the same object.
 * The rewind relies on VenueItemsAdapter wrapping this adapter with obj(true).
 */
package app.contentful.adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import app.contentful.LocVenueInfoQuery
import app.venue.EventsCollectionAdapter
import app.venue.LocationAdapter
import app.venue.VenueInfoAdapter

object VenueItemAdapter : Adapter<LocVenueInfoQuery.LocVenueItem> {
    /**
     * Only "__typename" is read in the first pass, and every other key is left for
     * VenueInfoAdapter after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocVenueInfoQuery.LocVenueItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // These fields are written inline rather than through VenueInfoAdapter. A field added to
        // locVenueInfo has to be added to these writes as well as to VenueInfoAdapter's read, or
        // it will not be written.
        val locVenueInfo = value.locVenueInfo
        writer.name("heroImage")
        // NullableAnyAdapter writes heroImage as whatever untyped JSON value it holds, and writes
        // null when it is absent.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, locVenueInfo.heroImage)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, locVenueInfo.description)
        writer.name("location")
        // location and eventsCollection are nested objects, each opened by its own obj(false).
        // nullable() writes null for either one when it is missing.
        LocationAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, locVenueInfo.location)
        writer.name("eventsCollection")
        EventsCollectionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, locVenueInfo.eventsCollection)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocVenueInfoQuery.LocVenueItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any result other than 0 ends the loop.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields live in the same object, so read it again from its start
        reader.rewind()
        // This reads from the first key again, so it also sees "__typename".
        val locVenueInfo = VenueInfoAdapter.readVenueInfo(reader, customScalarAdapters)

        // A missing __typename is passed to missingField with its key name instead of being stored as
        // null.
        return LocVenueInfoQuery.LocVenueItem(
            locVenueInfo = locVenueInfo,
            typename = typename ?: missingField(reader, "__typename")
        )
    }
}
