/*
 * Maps the WorldCupVenuesQuery data object, whose single key, locVenueCollection, is read and
 * written through OrganizerListAdapter, which in turn uses OrganizerAdapter for each entry.
 */
package app.contentful.adapters

import app.contentful.WorldCupVenuesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VenueCollectionAdapter : Adapter<WorldCupVenuesQuery.Data> {
    val FIELD_NAMES = listOf("locVenueCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorldCupVenuesQuery.Data {
        var _locVenueCollection: WorldCupVenuesQuery.LocVenueCollection? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() turns a JSON null into null without calling OrganizerListAdapter, and
                // obj() opens and closes the nested object.
                0 -> _locVenueCollection = OrganizerListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent key also leaves the collection null; only the items array below it is checked
        // with missingField.
        return WorldCupVenuesQuery.Data(_locVenueCollection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorldCupVenuesQuery.Data) {
        writer.name("locVenueCollection")
        OrganizerListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.locVenueCollection)
    }
}
