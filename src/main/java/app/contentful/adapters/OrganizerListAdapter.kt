/*
 * Converts the venue collection object into LocVenueCollection and back. Its items array holds
 * entries that OrganizerAdapter reads and writes.
 */
package app.contentful.adapters

import app.contentful.WorldCupVenuesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrganizerListAdapter : Adapter<WorldCupVenuesQuery.LocVenueCollection> {
    val FIELD_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorldCupVenuesQuery.LocVenueCollection {
        var _items: List<WorldCupVenuesQuery.Item?>? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // list() reads the whole array, nullable() lets single entries be null, and obj()
                // opens and closes each entry's object.
                0 -> _items = OrganizerAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The array itself must be present: a null or missing items value is handed to
        // missingField instead of being stored.
        return WorldCupVenuesQuery.LocVenueCollection(
                items = _items ?: missingField(reader, "items")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorldCupVenuesQuery.LocVenueCollection) {
        writer.name("items")
        OrganizerAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
