/*
 * Converts the announcement collection of the venue announcements query, whose only field is the
 * required "items" array. Each array element goes through FeaturedAnnouncementItemAdapter wrapped
 * as obj(true).nullable().list(). The buffering in that chain is what lets each item rewind its
 * own object.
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

import app.contentful.VenueAnnouncementsQuery

object FeaturedAnnouncementItemsAdapter : Adapter<VenueAnnouncementsQuery.VenueAnnouncementCollection> {
    val RESPONSE_NAMES = listOf("items")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VenueAnnouncementsQuery.VenueAnnouncementCollection) {
        writer.name("items")
        // list() writes a JSON array. nullable() writes each null element as JSON null, and
        // obj(true) wraps each item in its own object.
        FeaturedAnnouncementItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VenueAnnouncementsQuery.VenueAnnouncementCollection {
        var items: List<VenueAnnouncementsQuery.Item?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example, "items": [{...}, null] becomes a two-element list whose second
                // entry is null. An empty array gives an empty list, not a missing field.
                0 -> items = FeaturedAnnouncementItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // items is required: if the key is absent, missingField is called with its name.
        return VenueAnnouncementsQuery.VenueAnnouncementCollection(
            items = items ?: missingField(reader, "items")
        )
    }
}
