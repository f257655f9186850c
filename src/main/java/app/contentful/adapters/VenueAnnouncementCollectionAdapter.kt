/*
 * Converts the root data of the VenueAnnouncementsFor query to and from JSON, holding only the
 * optional "venueAnnouncementCollection" object. It reads and writes the same key as
 * FeaturedAnnouncementCollectionAdapter, but for a different query type. It delegates that object
 * to VenueAnnouncementItemsAdapter, which reads each item through VenueAnnouncementItemAdapter.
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

import app.contentful.VenueAnnouncementsForQuery

object VenueAnnouncementCollectionAdapter : Adapter<VenueAnnouncementsForQuery.Data> {
    /**
     * Index 0 of this list is the single when branch in fromJson, so the two must stay in step.
     */
    val RESPONSE_NAMES = listOf("venueAnnouncementCollection")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VenueAnnouncementsForQuery.Data) {
        writer.name("venueAnnouncementCollection")
        // obj(false) streams the object without buffering, which is enough because
        // VenueAnnouncementItemsAdapter does not rewind.
        VenueAnnouncementItemsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.venueAnnouncementCollection)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VenueAnnouncementsForQuery.Data {
        var venueAnnouncementCollection: VenueAnnouncementsForQuery.VenueAnnouncementCollection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any result other than 0 from selectName ends the loop.
                0 -> venueAnnouncementCollection = VenueAnnouncementItemsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent key or a JSON null both leave the collection null, and this level never calls
        // missingField.
        return VenueAnnouncementsForQuery.Data(
            venueAnnouncementCollection = venueAnnouncementCollection
        )
    }
}
