/*
 * Converts the JSON object holding an "items" array of athlete entries into a BiathleteCollection
 * and back. Each array element is handed to AthleteProfileAdapter.
 */
package app.contentful.adapters

import app.contentful.BiathleteOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AthleteListAdapter : Adapter<BiathleteOverviewQuery.BiathleteCollection> {
    /**
     * The position of a name in this list is the index selectName returns, so it must stay in step
     * with the when branches in fromJson.
     */
    val FIELD_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BiathleteOverviewQuery.BiathleteCollection {
        var _items: List<BiathleteOverviewQuery.BiathleteOverviewItem?>? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // list() reads the whole array, nullable() lets a single element be null, and
                // obj() opens and closes each element's object around AthleteProfileAdapter.
                0 -> _items = AthleteProfileAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing or null array is never stored as null; it is handed to missingField, so items
        // stays non-null in the result.
        return BiathleteOverviewQuery.BiathleteCollection(
                items = _items ?: missingField(reader, "items")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BiathleteOverviewQuery.BiathleteCollection) {
        writer.name("items")
        AthleteProfileAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
