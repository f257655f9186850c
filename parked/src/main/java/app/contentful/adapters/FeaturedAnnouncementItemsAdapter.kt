package app.contentful.adapters

import app.contentful.VenueAnnouncementsQuery

object FeaturedAnnouncementItemsAdapter : E2.a_2<VenueAnnouncementsQuery.VenueAnnouncementCollection> {
    val RESPONSE_NAMES = listOf("items")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: VenueAnnouncementsQuery.VenueAnnouncementCollection) {
        writer.name("items")
        // Each element is written by FeaturedAnnouncementItemAdapter, and the list type allows
        // null entries.
        E2.b_2.a(E2.b_2.b(E2.b_2.c(FeaturedAnnouncementItemAdapter, true))).a(writer, customScalarAdapters, value.items)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): VenueAnnouncementsQuery.VenueAnnouncementCollection {
        var items: List<VenueAnnouncementsQuery.Item?>? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // This matches the write chain so the list reads back as written.
                0 -> items = E2.b_2.a(E2.b_2.b(E2.b_2.c(FeaturedAnnouncementItemAdapter, true))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // items is required: if the key is absent, E2.e_2.a is called with its name.
        return VenueAnnouncementsQuery.VenueAnnouncementCollection(
            items = items ?: E2.e_2.a(reader, "items")
        )
    }
}
