package app.contentful.adapters

import app.contentful.LocVenueInfoQuery

object VenueItemsAdapter : E2.a_2<LocVenueInfoQuery.LocVenueCollection> {
    val RESPONSE_NAMES = listOf("items")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: LocVenueInfoQuery.LocVenueCollection) {
        writer.name("items")
        // Each element goes through VenueItemAdapter, and the list type allows null elements.
        E2.b_2.a(E2.b_2.b(E2.b_2.c(VenueItemAdapter, true))).a(writer, customScalarAdapters, value.items)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): LocVenueInfoQuery.LocVenueCollection {
        var items: List<LocVenueInfoQuery.LocVenueItem?>? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                0 -> items = E2.b_2.a(E2.b_2.b(E2.b_2.c(VenueItemAdapter, true))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Unlike the collection above it, items is required. If the key is absent, E2.e_2.a is
        // called rather than returning null.
        return LocVenueInfoQuery.LocVenueCollection(
            items = items ?: E2.e_2.a(reader, "items")
        )
    }
}
