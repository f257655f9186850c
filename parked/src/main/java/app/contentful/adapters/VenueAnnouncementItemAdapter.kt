package app.contentful.adapters

import app.contentful.VenueAnnouncementsForQuery
import app.venue.AnnouncementFieldsAdapter

/**
 * One announcement: __typename plus the announcement fields, flat in the same object.
 */
object VenueAnnouncementItemAdapter : E2.a_2<VenueAnnouncementsForQuery.Item> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: VenueAnnouncementsForQuery.Item) {
        writer.name("__typename")
        E2.b_2.a.a(writer, customScalarAdapters, value.typename)
        // The fields are written at the same level as __typename. AnnouncementFieldsAdapter is
        // shared with FeaturedAnnouncementItemAdapter, so changes reach both.
        AnnouncementFieldsAdapter.writeAnnouncementFields(writer, customScalarAdapters, value.venueAnnouncement)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): VenueAnnouncementsForQuery.Item {
        var typename: String? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                0 -> typename = E2.b_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from its start
        reader.X()
        // This runs after the restart so the shared reader sees the object from its first key.
        val venueAnnouncement = AnnouncementFieldsAdapter.readAnnouncementFields(reader, customScalarAdapters)

        // A missing __typename goes to E2.e_2.a instead of into the item.
        return VenueAnnouncementsForQuery.Item(
            venueAnnouncement = venueAnnouncement,
            typename = typename ?: E2.e_2.a(reader, "__typename")
        )
    }
}
