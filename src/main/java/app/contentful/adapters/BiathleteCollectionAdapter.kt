/*
 * Maps the top-level data object of the athlete overview query, whose only field
 * biathleteCollection is read and written through AthleteListAdapter. Data flows from here to
 * AthleteListAdapter, then to AthleteProfileAdapter, then to JsonAdapter for each biography.
 */
package app.contentful.adapters

import app.contentful.BiathleteOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BiathleteCollectionAdapter : Adapter<BiathleteOverviewQuery.BiathleteOverviewData> {
    val FIELD_NAMES = listOf("biathleteCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BiathleteOverviewQuery.BiathleteOverviewData {
        var _biathleteCollection: BiathleteOverviewQuery.BiathleteCollection? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() turns a JSON null collection into null here without calling
                // AthleteListAdapter.
                0 -> _biathleteCollection = AthleteListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent key also leaves the collection null; unlike items one level down, no
        // missingField check applies.
        return BiathleteOverviewQuery.BiathleteOverviewData(_biathleteCollection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BiathleteOverviewQuery.BiathleteOverviewData) {
        writer.name("biathleteCollection")
        AthleteListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.biathleteCollection)
    }
}
