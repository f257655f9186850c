/*
 * Maps the data object of the query imported as CldVideosQuery. Its single field,
 * cldVideoCollection, is read and written through VideoNodeAdapter.
 */
package app.contentful.adapters

import app.contentful.LatestVideosOfQuery as CldVideosQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CldVideoCollectionAdapter : Adapter<CldVideosQuery.Data> {
    val FIELD_NAMES = listOf("cldVideoCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideosQuery.Data {
        var _cldVideoCollection: CldVideosQuery.VideoNode? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object, which VideoNodeAdapter needs because it
                // rewinds the reader after taking __typename and then reads the same object again.
                0 -> _cldVideoCollection = VideoNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent or null collection yields null in Data.
        return CldVideosQuery.Data(_cldVideoCollection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CldVideosQuery.Data) {
        writer.name("cldVideoCollection")
        VideoNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cldVideoCollection)
    }
}
