/*
 * Reads and writes one sponsor item of the platform sponsor query as a flat JSON object holding
 * "__typename" plus the sponsor fields. fromJson picks out "__typename", rewinds to the start of
 * the object and lets SponsorFieldsAdapter.readSponsorFields read the remaining keys. toJson
 * writes "__typename" and then writes text, link, page, imageAlt and sponsor itself, all into the
 * same object. The rewind relies on SponsorItemsAdapter wrapping this adapter with obj(true).
 */
package app.contentful.adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import app.contentful.PlatformSponsorCollectionQuery
import app.venue.SponsorAdapter
import app.venue.SponsorFieldsAdapter

object SponsorItemAdapter : Adapter<PlatformSponsorCollectionQuery.SponsorItem> {
    /**
     * The first pass takes only "__typename", and every other key is left for SponsorFieldsAdapter
     * after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlatformSponsorCollectionQuery.SponsorItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The sponsor fields are written inline here rather than through SponsorFieldsAdapter. A
        // field added to sponsorItem has to be added to these writes as well as to
        // SponsorFieldsAdapter's read, or it will not be written.
        val sponsorFields = value.sponsorItem
        writer.name("text")
        // The four string fields use NullableStringAdapter, so a null value becomes JSON null
        // rather than being left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, sponsorFields.text)
        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, sponsorFields.link)
        writer.name("page")
        NullableStringAdapter.toJson(writer, customScalarAdapters, sponsorFields.page)
        writer.name("imageAlt")
        NullableStringAdapter.toJson(writer, customScalarAdapters, sponsorFields.imageAlt)
        writer.name("sponsor")
        // The nested sponsor is the only object-valued key. obj(false) opens its own object for
        // it, and nullable() writes null when sponsor is null.
        SponsorAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, sponsorFields.sponsor)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlatformSponsorCollectionQuery.SponsorItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any result other than 0 ends the loop.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from its start
        reader.rewind()
        // This reads from the first key again, so it also sees "__typename".
        val sponsorItem = SponsorFieldsAdapter.readSponsorFields(reader, customScalarAdapters)

        // A null typename goes to missingField with "__typename" rather than into the item.
        return PlatformSponsorCollectionQuery.SponsorItem(
            sponsorItem = sponsorItem,
            typename = typename ?: missingField(reader, "__typename")
        )
    }
}
