package app.contentful.adapters

import app.contentful.PlatformSponsorCollectionQuery
import app.venue.SponsorAdapter
import app.venue.SponsorFieldsAdapter

/**
 * A sponsor entry whose text, link, page, imageAlt and sponsor fields sit beside __typename in one
 * object.
 */
object SponsorItemAdapter : E2.a_2<PlatformSponsorCollectionQuery.SponsorItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(writer: I2.g_2, customScalarAdapters: E2.g_2, value: PlatformSponsorCollectionQuery.SponsorItem) {
        writer.name("__typename")
        E2.b_2.a.a(writer, customScalarAdapters, value.typename)

        // These fields are written flat, after __typename. The reader finds them by restarting the
        // same object, not by entering a nested one.
        val sponsorFields = value.sponsorItem
        writer.name("text")
        E2.b_2.d.a(writer, customScalarAdapters, sponsorFields.text)
        writer.name("link")
        E2.b_2.d.a(writer, customScalarAdapters, sponsorFields.link)
        writer.name("page")
        E2.b_2.d.a(writer, customScalarAdapters, sponsorFields.page)
        writer.name("imageAlt")
        E2.b_2.d.a(writer, customScalarAdapters, sponsorFields.imageAlt)
        writer.name("sponsor")
        E2.b_2.b(E2.b_2.c(SponsorAdapter, false)).a(writer, customScalarAdapters, sponsorFields.sponsor)
    }

    override fun b(reader: I2.f_2, customScalarAdapters: E2.g_2): PlatformSponsorCollectionQuery.SponsorItem {
        var typename: String? = null
        while (true) {
            when (reader.V(RESPONSE_NAMES)) {
                // Any key other than __typename ends this loop. The remaining keys are read by
                // SponsorFieldsAdapter after the restart.
                0 -> typename = E2.b_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from its start
        reader.X()
        val sponsorItem = SponsorFieldsAdapter.readSponsorFields(reader, customScalarAdapters)

        // A null typename goes to E2.e_2.a with "__typename" rather than into the item.
        return PlatformSponsorCollectionQuery.SponsorItem(
            sponsorItem = sponsorItem,
            typename = typename ?: E2.e_2.a(reader, "__typename")
        )
    }
}
