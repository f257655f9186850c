/*
 * Maps the LatestVideosQuery data object. Its cldVideoCollection key is read into LatestVideosData
 * and written back from the videoCollection property, and VideoUnionAdapter handles the nested
 * object.
 */
package app.contentful.adapters

import app.contentful.LatestVideosQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CldVideoCollectionDataAdapter : Adapter<LatestVideosQuery.LatestVideosData> {
    val FIELD_NAMES = listOf("cldVideoCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestVideosQuery.LatestVideosData {
        var _cldVideoCollection: LatestVideosQuery.LatestVideosCollection? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Buffering with obj(true) is required because VideoUnionAdapter rewinds the
                // reader and reads the object a second time.
                0 -> _cldVideoCollection = VideoUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LatestVideosQuery.LatestVideosData(_cldVideoCollection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestVideosQuery.LatestVideosData) {
        writer.name("cldVideoCollection")
        // It is written under the same key that fromJson reads, so a round trip keeps the field.
        VideoUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.videoCollection)
    }
}
