package app.contentful.adapters

import app.contentful.LocVenueInfoQuery

/**
 * Top-level data for the venue query. Its only field, locVenueCollection, may be null.
 */
object LocVenueCollectionAdapter : E2.a_2<LocVenueInfoQuery.LocVenueInfoData> {
    val RESPONSE_NAMES = listOf("locVenueCollection")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: LocVenueInfoQuery.LocVenueInfoData) {
        writer.name("locVenueCollection")
        E2.b_2.b(E2.b_2.c(VenueItemsAdapter, false)).a(writer, customScalarAdapters, value.locVenueCollection)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): LocVenueInfoQuery.LocVenueInfoData {
        var locVenueCollection: LocVenueInfoQuery.LocVenueCollection? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // Branch 0 is the index of "locVenueCollection" in RESPONSE_NAMES, so a new name
                // needs a branch with the same index.
                0 -> locVenueCollection = E2.b_2.b(E2.b_2.c(VenueItemsAdapter, false)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, the collection is left null and nothing fails here.
        return LocVenueInfoQuery.LocVenueInfoData(
            locVenueCollection = locVenueCollection
        )
    }
}
