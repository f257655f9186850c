/*
 * Converts the location venue collection, whose only field is the required "items" array of venue
 * items. Each element goes through VenueItemAdapter wrapped as obj(true).nullable().list(). The
 * buffering from obj(true) is what lets VenueItemAdapter rewind each item's object.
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

import app.contentful.LocVenueInfoQuery

object VenueItemsAdapter : Adapter<LocVenueInfoQuery.LocVenueCollection> {
    /**
     * Index 0 of this list is the single when branch in fromJson, so the two must change together.
     */
    val RESPONSE_NAMES = listOf("items")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocVenueInfoQuery.LocVenueCollection) {
        writer.name("items")
        // list() writes a JSON array, and each null element is written as JSON null because of
        // nullable().
        VenueItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocVenueInfoQuery.LocVenueCollection {
        var items: List<LocVenueInfoQuery.LocVenueItem?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example, "items": [{...}, {...}] gives a two-element list, and [] gives an
                // empty list, which still counts as present.
                0 -> items = VenueItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Unlike the collection above it, items is required. If the key is absent, missingField is
        // called rather than returning null.
        return LocVenueInfoQuery.LocVenueCollection(
            items = items ?: missingField(reader, "items")
        )
    }
}
