/*
 * Converts the root data of the race highlights query to and from JSON, where the only field is
 * the optional "cldVideoCollection" object. Both directions pass that object to
 * CldVideoItemAdapter through obj(true).nullable(), so this adapter handles only the outer key and
 * the null case.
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

import app.contentful.RaceHighlightsVideoQuery

object CldVideoCollectionAdapter2 : Adapter<RaceHighlightsVideoQuery.RaceHighlightsData> {
    /**
     * The position of a name in this list is the number that selectName returns, so index 0 here
     * is the branch taken in fromJson. A new name needs a when branch at its own index.
     */
    val RESPONSE_NAMES = listOf("cldVideoCollection")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RaceHighlightsVideoQuery.RaceHighlightsData) {
        writer.name("cldVideoCollection")
        // obj(true) buffers the nested object so that CldVideoItemAdapter can rewind it, and a
        // null videoCollection is written as JSON null.
        CldVideoItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.videoCollection)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceHighlightsVideoQuery.RaceHighlightsData {
        var videoCollection: RaceHighlightsVideoQuery.RaceHighlightsCollection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any result other than 0 ends the loop.
                0 -> videoCollection = CldVideoItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears or holds null, videoCollection stays null and the data is still
        // built.
        return RaceHighlightsVideoQuery.RaceHighlightsData(
            videoCollection = videoCollection
        )
    }
}
