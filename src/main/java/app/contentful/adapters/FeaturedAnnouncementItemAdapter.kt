/*
 * Reads and writes one announcement item of the venue announcements query. The item is a flat JSON
 * object holding "__typename" plus fields that AnnouncementFieldsAdapter handles. fromJson picks
 * out "__typename", rewinds to the start of the object and lets
 * AnnouncementFieldsAdapter.readAnnouncementFields read the rest. toJson writes "__typename" and
 * then the announcement fields into the same object. The rewind only works because
 * FeaturedAnnouncementItemsAdapter wraps this adapter with obj(true).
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
import app.venue.AnnouncementFieldsAdapter

object FeaturedAnnouncementItemAdapter : Adapter<VenueAnnouncementsQuery.Item> {
    /**
     * Every other key of the item is left for AnnouncementFieldsAdapter to read after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VenueAnnouncementsQuery.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The caller's obj() wrapper opens and closes the object, so these keys sit next to
        // "__typename" rather than in a nested object.
        AnnouncementFieldsAdapter.writeAnnouncementFields(writer, customScalarAdapters, value.venueAnnouncement)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VenueAnnouncementsQuery.Item {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop stops on any result other than 0.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from its start
        reader.rewind()
        // This reads from the first key again, so it also sees "__typename" and any other key that
        // appears before or after it.
        val venueAnnouncement = AnnouncementFieldsAdapter.readAnnouncementFields(reader, customScalarAdapters)

        // A missing __typename goes to missingField rather than into the item.
        return VenueAnnouncementsQuery.Item(
            venueAnnouncement = venueAnnouncement,
            typename = typename ?: missingField(reader, "__typename")
        )
    }
}
