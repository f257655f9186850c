package app.contentful.adapters

import app.contentful.VenueAnnouncementsQuery

/**
 * Top-level data for VenueAnnouncementsQuery. Its key matches VenueAnnouncementCollectionAdapter,
 * but it builds VenueAnnouncementsQuery types.
 */
object FeaturedAnnouncementCollectionAdapter : E2.a_2<VenueAnnouncementsQuery.Data> {
    val RESPONSE_NAMES = listOf("venueAnnouncementCollection")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: VenueAnnouncementsQuery.Data) {
        writer.name("venueAnnouncementCollection")
        E2.b_2.b(E2.b_2.c(FeaturedAnnouncementItemsAdapter, false)).a(writer, customScalarAdapters, value.venueAnnouncementCollection)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): VenueAnnouncementsQuery.Data {
        var venueAnnouncementCollection: VenueAnnouncementsQuery.VenueAnnouncementCollection? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // Branch 0 matches the index of "venueAnnouncementCollection" in RESPONSE_NAMES.
                0 -> venueAnnouncementCollection = E2.b_2.b(E2.b_2.c(FeaturedAnnouncementItemsAdapter, false)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // The collection stays null if the key is absent.
        return VenueAnnouncementsQuery.Data(
            venueAnnouncementCollection = venueAnnouncementCollection
        )
    }
}
