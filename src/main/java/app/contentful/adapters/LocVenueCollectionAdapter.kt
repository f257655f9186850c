/*
 * Converts the root data of the location venue info query to and from JSON, holding only the
 * optional "locVenueCollection" object. Reading scans the top-level keys and passes that object to
 * VenueItemsAdapter, which in turn reads each venue item through VenueItemAdapter. Writing emits
 * the same key and delegates in the same way.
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

object LocVenueCollectionAdapter : Adapter<LocVenueInfoQuery.LocVenueInfoData> {
    /**
     * The position of each name must match its branch number in the when of fromJson.
     */
    val RESPONSE_NAMES = listOf("locVenueCollection")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocVenueInfoQuery.LocVenueInfoData) {
        writer.name("locVenueCollection")
        // obj(false) is enough here because VenueItemsAdapter reads its object in one pass without
        // rewinding.
        VenueItemsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.locVenueCollection)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocVenueInfoQuery.LocVenueInfoData {
        var locVenueCollection: LocVenueInfoQuery.LocVenueCollection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any result other than 0 from selectName ends the loop.
                0 -> locVenueCollection = VenueItemsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent or null "locVenueCollection" leaves the collection null, so this level never
        // calls missingField.
        return LocVenueInfoQuery.LocVenueInfoData(
            locVenueCollection = locVenueCollection
        )
    }
}
