/*
 * Converts the root data of the venue announcements query to and from JSON, holding only the
 * optional "venueAnnouncementCollection" object. Reading scans the top-level keys and passes that
 * object to FeaturedAnnouncementItemsAdapter. Writing emits the same key and delegates in the same
 * way. The data then flows down to the items list and then to each item.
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

import app.contentful.VenueAnnouncementsQuery

object FeaturedAnnouncementCollectionAdapter : Adapter<VenueAnnouncementsQuery.Data> {
    /**
     * The index of each name here must match its branch in the when of fromJson.
     */
    val RESPONSE_NAMES = listOf("venueAnnouncementCollection")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VenueAnnouncementsQuery.Data) {
        writer.name("venueAnnouncementCollection")
        // obj(false) streams the object without buffering, which is enough because
        // FeaturedAnnouncementItemsAdapter never rewinds.
        FeaturedAnnouncementItemsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.venueAnnouncementCollection)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VenueAnnouncementsQuery.Data {
        var venueAnnouncementCollection: VenueAnnouncementsQuery.VenueAnnouncementCollection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A result other than 0 from selectName ends the loop.
                0 -> venueAnnouncementCollection = FeaturedAnnouncementItemsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, {"venueAnnouncementCollection": null} gives Data with a null collection,
        // and an absent key does too. Neither case goes to missingField.
        return VenueAnnouncementsQuery.Data(
            venueAnnouncementCollection = venueAnnouncementCollection
        )
    }
}
