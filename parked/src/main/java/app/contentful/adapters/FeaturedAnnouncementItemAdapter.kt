package app.contentful.adapters

import app.contentful.VenueAnnouncementsQuery
import app.venue.AnnouncementFieldsAdapter

/**
 * One featured announcement: __typename plus the announcement fields, flat in one object.
 */
object FeaturedAnnouncementItemAdapter : E2.a_2<VenueAnnouncementsQuery.Item> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: VenueAnnouncementsQuery.Item) {
        writer.name("__typename")
        E2.b_2.a.a(writer, customScalarAdapters, value.typename)
        // This uses the same AnnouncementFieldsAdapter as VenueAnnouncementItemAdapter, written at
        // the level of __typename.
        AnnouncementFieldsAdapter.writeAnnouncementFields(writer, customScalarAdapters, value.venueAnnouncement)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): VenueAnnouncementsQuery.Item {
        var typename: String? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                0 -> typename = E2.b_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from its start
        reader.X()
        // This must follow the restart so the shared reader starts at the object's first key.
        val venueAnnouncement = AnnouncementFieldsAdapter.readAnnouncementFields(reader, customScalarAdapters)

        // A missing __typename goes to E2.e_2.a rather than into the item.
        return VenueAnnouncementsQuery.Item(
            venueAnnouncement = venueAnnouncement,
            typename = typename ?: E2.e_2.a(reader, "__typename")
        )
    }
}
