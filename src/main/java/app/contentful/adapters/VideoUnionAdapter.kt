/*
 * Reads a LatestVideosQuery video collection in two passes: __typename first, then, after a
 * rewind, the full object through ItemsAdapter into videoItems. On writing, __typename comes first
 * and ItemsAdapter adds its fields to the same object.
 */
package app.contentful.adapters

import app.contentful.LatestVideosQuery
import app.venue.ItemsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.contentful.missingField

object VideoUnionAdapter : Adapter<LatestVideosQuery.LatestVideosCollection> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestVideosQuery.LatestVideosCollection {
        var _typename: String? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind gives ItemsAdapter the object from its first key, and it requires the
        // buffering that CldVideoCollectionDataAdapter sets up with obj(true).
        reader.rewind()
        val videoItems = ItemsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename goes to missingField, which is evaluated only after ItemsAdapter
        // has finished reading.
        return LatestVideosQuery.LatestVideosCollection(_typename ?: missingField(reader, "__typename"), videoItems)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestVideosQuery.LatestVideosCollection) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ItemsAdapter.toJson(writer, customScalarAdapters, value.videoItems)
    }
}
