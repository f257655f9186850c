package app.contentful.adapters

import app.contentful.VenueAnnouncementsForQuery

object VenueAnnouncementItemsAdapter : E2.a_2<VenueAnnouncementsForQuery.VenueAnnouncementCollection> {
    val RESPONSE_NAMES = listOf("items")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: VenueAnnouncementsForQuery.VenueAnnouncementCollection) {
        writer.name("items")
        // Each element is written by VenueAnnouncementItemAdapter, and the list type allows null
        // entries.
        E2.b_2.a(E2.b_2.b(E2.b_2.c(VenueAnnouncementItemAdapter, true))).a(writer, customScalarAdapters, value.items)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): VenueAnnouncementsForQuery.VenueAnnouncementCollection {
        var items: List<VenueAnnouncementsForQuery.Item?>? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // This uses the same adapter chain as the write path so the list round-trips.
                0 -> items = E2.b_2.a(E2.b_2.b(E2.b_2.c(VenueAnnouncementItemAdapter, true))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // items is required: if the key is absent, E2.e_2.a is called instead of returning null.
        return VenueAnnouncementsForQuery.VenueAnnouncementCollection(
            items = items ?: E2.e_2.a(reader, "items")
        )
    }
}
