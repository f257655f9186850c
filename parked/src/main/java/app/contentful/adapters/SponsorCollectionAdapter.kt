package app.contentful.adapters

import app.contentful.PlatformSponsorCollectionQuery

/**
 * Top-level data for the sponsor query. Its single field, globalSponsorCollection, may be null.
 */
object SponsorCollectionAdapter : E2.a_2<PlatformSponsorCollectionQuery.PlatformSponsorData> {
    val RESPONSE_NAMES = listOf("globalSponsorCollection")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: PlatformSponsorCollectionQuery.PlatformSponsorData) {
        writer.name("globalSponsorCollection")
        E2.b_2.b(E2.b_2.c(SponsorItemsAdapter, false)).a(writer, customScalarAdapters, value.globalSponsorCollection)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): PlatformSponsorCollectionQuery.PlatformSponsorData {
        var globalSponsorCollection: PlatformSponsorCollectionQuery.GlobalSponsorCollection? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // Branch 0 matches the index of "globalSponsorCollection" in RESPONSE_NAMES. Keep
                // both in step.
                0 -> globalSponsorCollection = E2.b_2.b(E2.b_2.c(SponsorItemsAdapter, false)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent key gives a null collection, not an error.
        return PlatformSponsorCollectionQuery.PlatformSponsorData(
            globalSponsorCollection = globalSponsorCollection
        )
    }
}
