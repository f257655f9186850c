/*
 * Reads and writes the highlights video collection object, which holds "__typename" next to fields
 * that ItemsAdapter owns. fromJson reads the same object twice. The first pass takes only
 * "__typename". The reader is then rewound, and ItemsAdapter.readItems reads its fields from the
 * start. toJson writes "__typename" first, then lets ItemsAdapter.writeItems add its keys to the
 * same object, so the two halves sit side by side in one flat JSON object.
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
import app.venue.ItemsAdapter

object CldVideoItemAdapter : Adapter<RaceHighlightsVideoQuery.RaceHighlightsCollection> {
    /**
     * Only "__typename" is picked out in the first pass. Every other key is left for ItemsAdapter
     * to read after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RaceHighlightsVideoQuery.RaceHighlightsCollection) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Nothing here opens or closes an object, because the obj() wrapper in the caller does
        // that. Without the wrapper, these keys would have no enclosing object.
        ItemsAdapter.writeItems(writer, customScalarAdapters, value.videoItems)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaceHighlightsVideoQuery.RaceHighlightsCollection {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields live in the same object, so read it again from its start
        reader.rewind()
        // rewind depends on the buffered reader that obj(true) in CldVideoCollectionAdapter2
        // supplies. If the caller switched to obj(false), this step would have no buffered object
        // to return to.
        val videoItems = ItemsAdapter.readItems(reader, customScalarAdapters)

        // A missing __typename is routed to missingField rather than stored.
        return RaceHighlightsVideoQuery.RaceHighlightsCollection(
            videoItems = videoItems,
            typename = typename ?: missingField(reader, "__typename")
        )
    }
}
