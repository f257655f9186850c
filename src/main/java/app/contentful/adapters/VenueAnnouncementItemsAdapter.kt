/*
 * Converts the announcement collection of the VenueAnnouncementsFor query, whose only field is the
 * required "items" array. Each element goes through VenueAnnouncementItemAdapter wrapped as
 * obj(true).nullable().list(). That chain lets each element be null and lets each item rewind its
 * own buffered object.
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

import app.contentful.VenueAnnouncementsForQuery

object VenueAnnouncementItemsAdapter : Adapter<VenueAnnouncementsForQuery.VenueAnnouncementCollection> {
    /**
     * The position of each name here must match its branch number in the when of fromJson.
     */
    val RESPONSE_NAMES = listOf("items")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VenueAnnouncementsForQuery.VenueAnnouncementCollection) {
        writer.name("items")
        // list() writes a JSON array, obj(true) wraps each item in its own object, and nullable()
        // writes null elements as JSON null.
        VenueAnnouncementItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VenueAnnouncementsForQuery.VenueAnnouncementCollection {
        var items: List<VenueAnnouncementsForQuery.Item?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example, "items": [null, {...}] gives a two-element list whose first entry
                // is null. An empty array gives an empty list, and the items value is still
                // present.
                0 -> items = VenueAnnouncementItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // items is required: if the key is absent, missingField is called instead of returning null.
        return VenueAnnouncementsForQuery.VenueAnnouncementCollection(
            items = items ?: missingField(reader, "items")
        )
    }
}
