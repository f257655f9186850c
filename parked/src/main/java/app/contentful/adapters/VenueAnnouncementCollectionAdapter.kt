package app.contentful.adapters

import app.contentful.VenueAnnouncementsForQuery

/**
 * Top-level data for VenueAnnouncementsForQuery. It uses the same key as
 * FeaturedAnnouncementCollectionAdapter but builds a different type.
 */
object VenueAnnouncementCollectionAdapter : E2.a_2<VenueAnnouncementsForQuery.Data> {
    val RESPONSE_NAMES = listOf("venueAnnouncementCollection")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: VenueAnnouncementsForQuery.Data) {
        writer.name("venueAnnouncementCollection")
        E2.b_2.b(E2.b_2.c(VenueAnnouncementItemsAdapter, false)).a(writer, customScalarAdapters, value.venueAnnouncementCollection)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): VenueAnnouncementsForQuery.Data {
        var venueAnnouncementCollection: VenueAnnouncementsForQuery.VenueAnnouncementCollection? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // Branch 0 is the index of "venueAnnouncementCollection" in RESPONSE_NAMES.
                0 -> venueAnnouncementCollection = E2.b_2.b(E2.b_2.c(VenueAnnouncementItemsAdapter, false)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // The collection is null if the key never appears.
        return VenueAnnouncementsForQuery.Data(
            venueAnnouncementCollection = venueAnnouncementCollection
        )
    }
}
