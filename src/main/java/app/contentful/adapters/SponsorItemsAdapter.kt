/*
 * Converts the global sponsor collection, whose only field is the required "items" array of
 * sponsor items. Each element goes through SponsorItemAdapter wrapped as
 * obj(true).nullable().list(). The buffering from obj(true) is what allows SponsorItemAdapter to
 * rewind each item's object.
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

object SponsorItemsAdapter : Adapter<PlatformSponsorCollectionQuery.GlobalSponsorCollection> {
    /**
     * The position of each name here must match its branch in the when of fromJson.
     */
    val RESPONSE_NAMES = listOf("items")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlatformSponsorCollectionQuery.GlobalSponsorCollection) {
        writer.name("items")
        // list() writes a JSON array, and each null element is written as JSON null because of
        // nullable().
        SponsorItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlatformSponsorCollectionQuery.GlobalSponsorCollection {
        var items: List<PlatformSponsorCollectionQuery.SponsorItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example, "items": [{...}, {...}, null] gives a three-element list whose last
                // entry is null. "items": [] gives an empty list, not a missing field.
                0 -> items = SponsorItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // items is required: if the key is absent, missingField is called with its name.
        return PlatformSponsorCollectionQuery.GlobalSponsorCollection(
            items = items ?: missingField(reader, "items")
        )
    }
}
