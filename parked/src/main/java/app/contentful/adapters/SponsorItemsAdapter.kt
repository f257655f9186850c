package app.contentful.adapters

import app.contentful.PlatformSponsorCollectionQuery

object SponsorItemsAdapter : E2.a_2<PlatformSponsorCollectionQuery.GlobalSponsorCollection> {
    val RESPONSE_NAMES = listOf("items")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: PlatformSponsorCollectionQuery.GlobalSponsorCollection) {
        writer.name("items")
        // Each element is written by SponsorItemAdapter, and the list type allows null entries.
        E2.b_2.a(E2.b_2.b(E2.b_2.c(SponsorItemAdapter, true))).a(writer, customScalarAdapters, value.items)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): PlatformSponsorCollectionQuery.GlobalSponsorCollection {
        var items: List<PlatformSponsorCollectionQuery.SponsorItem?>? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // This must use the same adapter chain as the write path, or a written list will
                // not read back.
                0 -> items = E2.b_2.a(E2.b_2.b(E2.b_2.c(SponsorItemAdapter, true))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // items is required: if the key is absent, E2.e_2.a is called with its name.
        return PlatformSponsorCollectionQuery.GlobalSponsorCollection(
            items = items ?: E2.e_2.a(reader, "items")
        )
    }
}
