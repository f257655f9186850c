/*
 * Reads a video collection object in two passes: first __typename, then, after rewinding, the
 * whole object again through ItemsAdapter into cldVideoFields. On writing, __typename comes first
 * and ItemsAdapter appends its fields to the same object.
 */
package app.contentful.adapters

import app.contentful.LatestVideosOfQuery as CldVideosQuery
import app.venue.ItemsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.contentful.missingField

object VideoNodeAdapter : Adapter<CldVideosQuery.VideoNode> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideosQuery.VideoNode {
        var _typename: String? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Going back to the object's start lets ItemsAdapter read every key. This works because
        // CldVideoCollectionAdapter wraps this adapter in obj(true), which buffers the object.
        reader.rewind()
        val cldVideoFields = ItemsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; if it is absent, missingField is consulted, but only after
        // ItemsAdapter has read the object.
        return CldVideosQuery.VideoNode(_typename ?: missingField(reader, "__typename"), cldVideoFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CldVideosQuery.VideoNode) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ItemsAdapter.toJson(writer, customScalarAdapters, value.cldVideoFields)
    }
}
