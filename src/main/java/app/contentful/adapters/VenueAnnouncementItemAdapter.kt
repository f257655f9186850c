/*
 * Reads and writes one announcement item of the VenueAnnouncementsFor query as a flat JSON object
 * holding "__typename" plus announcement fields. fromJson picks out "__typename", rewinds to the
 * start of the object and lets AnnouncementFieldsAdapter.readAnnouncementFields read the rest.
 * toJson writes "__typename" and then the announcement fields into the same object. The same
 * AnnouncementFieldsAdapter serves FeaturedAnnouncementItemAdapter, so a change to it affects both
 * queries.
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
import app.venue.AnnouncementFieldsAdapter

object VenueAnnouncementItemAdapter : Adapter<VenueAnnouncementsForQuery.Item> {
    /**
     * Every other key is left for AnnouncementFieldsAdapter to read after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VenueAnnouncementsForQuery.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The obj() wrapper in VenueAnnouncementItemsAdapter opens and closes the object, so these
        // keys sit beside "__typename".
        AnnouncementFieldsAdapter.writeAnnouncementFields(writer, customScalarAdapters, value.venueAnnouncement)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VenueAnnouncementsForQuery.Item {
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
        // The rewind above depends on the buffered reader that obj(true) supplies in
        // VenueAnnouncementItemsAdapter. This call reads from the first key again.
        val venueAnnouncement = AnnouncementFieldsAdapter.readAnnouncementFields(reader, customScalarAdapters)

        // A missing __typename goes to missingField instead of into the item.
        return VenueAnnouncementsForQuery.Item(
            venueAnnouncement = venueAnnouncement,
            typename = typename ?: missingField(reader, "__typename")
        )
    }
}
