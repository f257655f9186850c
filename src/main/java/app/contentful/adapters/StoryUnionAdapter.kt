/*
 * Reads a LatestNewsQuery story collection in two passes: __typename first, then, after a rewind,
 * the whole object again through ContentfulModelsAdapter. On writing, __typename comes first and
 * ContentfulModelsAdapter appends its fields inside the same object.
 */
package app.contentful.adapters

import app.contentful.LatestNewsQuery
import app.venue.ContentfulModelsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.contentful.missingField

object StoryUnionAdapter : Adapter<LatestNewsQuery.StoryCollection> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestNewsQuery.StoryCollection {
        var _typename: String? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind lets ContentfulModelsAdapter read from the first key. It relies on
        // StoryCollectionDataAdapter having buffered the object with obj(true).
        reader.rewind()
        val newsItems = ContentfulModelsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; a missing value goes to missingField, which is checked only
        // after the second pass.
        return LatestNewsQuery.StoryCollection(_typename ?: missingField(reader, "__typename"), newsItems)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestNewsQuery.StoryCollection) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentfulModelsAdapter.toJson(writer, customScalarAdapters, value.newsItems)
    }
}
