/*
 * Maps the LatestNewsQuery data object, whose only key, storyCollection, is read and written
 * through StoryUnionAdapter.
 */
package app.contentful.adapters

import app.contentful.LatestNewsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StoryCollectionDataAdapter : Adapter<LatestNewsQuery.LatestNewsData> {
    val FIELD_NAMES = listOf("storyCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestNewsQuery.LatestNewsData {
        var _storyCollection: LatestNewsQuery.StoryCollection? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // StoryUnionAdapter rewinds the reader to read the object twice, which works only
                // on the buffered object that obj(true) provides.
                0 -> _storyCollection = StoryUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A null or absent storyCollection leaves null in LatestNewsData.
        return LatestNewsQuery.LatestNewsData(_storyCollection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestNewsQuery.LatestNewsData) {
        writer.name("storyCollection")
        StoryUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.storyCollection)
    }
}
