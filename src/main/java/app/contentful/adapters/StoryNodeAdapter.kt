/*
 * Reads a story collection object in two passes: first its __typename, then, after rewinding, the
 * whole object again through ContentfulModelsAdapter. Writing emits __typename and lets
 * ContentfulModelsAdapter add its own fields to the same object.
 */
package app.contentful.adapters

import app.contentful.AthleteLatestNewsQuery
import app.venue.ContentfulModelsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.contentful.missingField

object StoryNodeAdapter : Adapter<AthleteLatestNewsQuery.StoryCollection> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AthleteLatestNewsQuery.StoryCollection {
        var _typename: String? = null
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This returns to the start of the object, so ContentfulModelsAdapter sees every key,
        // __typename included. StoryCollectionAdapter wraps this adapter in obj(true) so that the
        // object is buffered and can be rewound.
        reader.rewind()
        val newsItems = ContentfulModelsAdapter.fromJson(reader, customScalarAdapters)
        // The missingField check for __typename runs only after ContentfulModelsAdapter has
        // finished its pass.
        return AthleteLatestNewsQuery.StoryCollection(_typename ?: missingField(reader, "__typename"), newsItems)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AthleteLatestNewsQuery.StoryCollection) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ContentfulModelsAdapter.toJson(writer, customScalarAdapters, value.newsItems)
    }
}
