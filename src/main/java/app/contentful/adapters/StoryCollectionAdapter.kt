/*
 * Maps the AthleteLatestNewsQuery data object, whose only key, storyCollection, is handled by
 * StoryNodeAdapter.
 */
package app.contentful.adapters

import app.contentful.AthleteLatestNewsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StoryCollectionAdapter : Adapter<AthleteLatestNewsQuery.Data> {
    val FIELD_NAMES = listOf("storyCollection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AthleteLatestNewsQuery.Data {
        var _storyCollection: AthleteLatestNewsQuery.StoryCollection? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object. StoryNodeAdapter needs this because it
                // rewinds the reader and reads the object twice.
                0 -> _storyCollection = StoryNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A null or absent storyCollection leaves null in Data.
        return AthleteLatestNewsQuery.Data(_storyCollection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AthleteLatestNewsQuery.Data) {
        writer.name("storyCollection")
        StoryNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.storyCollection)
    }
}
