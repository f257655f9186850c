/*
 * Maps a GraphQL story-collection fragment to Kotlin values and back. ContentfulModelsAdapter
 * reads the items array and hands each element to StoryAdapter, which passes nested objects to
 * MetadataAdapter, TagAdapter, SysAdapter, LocalizationsAdapter and SummaryAdapter. Each reader
 * collects fields into local variables while selectName yields indices into its RESPONSE_NAMES
 * list, then builds the model once no names remain. Each toJson walks the same tree in the same
 * field order. The adapters hold no mutable state beyond their constant name lists.
 */
package app.venue

import app.contentful.DateTimeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.contentful.missingField
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.joda.time.DateTime

/**
 * Fragment `newsItems` on StoryCollection: `items { contentfulMetadata { tags { id name } }
 * contentDate heroImage slug sys { id } localizations { title summary { json } } }`.
 */
data class ContentfulModels(val items: List<Story?>) : Fragment.Data {
    /**
     * contentfulMetadata and sys are non-null because the reader passes their absence to
     * missingField instead of building a Story. The other four fields stay null when their keys
     * are absent or null.
     */
    data class Story(
        val contentfulMetadata: ContentfulMetadata,
        val contentDate: DateTime?,
        val heroImage: Any?,
        val slug: String?,
        val sys: Sys,
        val localizations: Localizations?,
    )

    /**
     * The tags list itself is required, but each element may be null, because TagAdapter is
     * wrapped in nullable() inside list().
     */
    data class ContentfulMetadata(val tags: List<Tag?>)

    data class Tag(val id: String?, val name: String?)

    data class Sys(val id: String)

    data class Localizations(val title: String?, val summary: Summary?)

    /** Rich text document as plain JSON (maps and lists). */
    data class Summary(val json: Any)
}

/** Reads and writes the fragment fields inside the enclosing StoryCollection object. */
object ContentfulModelsAdapter : Adapter<ContentfulModels> {
    /**
     * selectName returns positions in this list, so the when branches in fromJson must keep the
     * same order.
     */
    val RESPONSE_NAMES = listOf("items")

    /**
     * Reads the fields of an object the caller has already opened. There is no beginObject or
     * endObject call here, so the caller owns both.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulModels {
        var items: List<ContentfulModels.Story?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For "items": [null, {...}] the result holds null and then a Story. list() reads
                // the array, nullable() lets each element be JSON null, and obj() opens and closes
                // each story object around StoryAdapter.
                0 -> items = StoryAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent items key is not turned into an empty list but goes to missingField. An empty
        // array yields an empty list.
        return ContentfulModels(items = items ?: missingField(reader, "items"))
    }

    /**
     * Writes only the name and value. The surrounding object braces come from the caller, as in
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulModels) {
        writer.name("items")
        StoryAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    object StoryAdapter : Adapter<ContentfulModels.Story> {
        val RESPONSE_NAMES = listOf("contentfulMetadata", "contentDate", "heroImage", "slug", "sys", "localizations")

        /**
         * Each selected index stores into its own variable, so the result does not depend on the
         * order in which the keys arrive.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulModels.Story {
            var contentfulMetadata: ContentfulModels.ContentfulMetadata? = null
            var contentDate: DateTime? = null
            var heroImage: Any? = null
            var slug: String? = null
            var sys: ContentfulModels.Sys? = null
            var localizations: ContentfulModels.Localizations? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> contentfulMetadata = MetadataAdapter.obj().fromJson(reader, customScalarAdapters)
                    // contentDate goes through DateTimeAdapter.adapter made nullable, so a JSON
                    // null gives a null DateTime. A missing key also leaves it null.
                    1 -> contentDate = DateTimeAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                    // heroImage is kept as untyped JSON read by NullableAnyAdapter, and no
                    // structure is checked here.
                    2 -> heroImage = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // sys is read without nullable(), so its value must be a JSON object.
                    // SysAdapter in turn requires its id.
                    4 -> sys = SysAdapter.obj().fromJson(reader, customScalarAdapters)
                    5 -> localizations = LocalizationsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only contentfulMetadata and sys go through missingField. For example,
            // {"sys":{"id":"1"}} alone still reaches missingField for contentfulMetadata, while
            // {"contentfulMetadata":{"tags":[]},"sys":{"id":"1"}} gives a Story with the other
            // four fields null.
            return ContentfulModels.Story(
                contentfulMetadata = contentfulMetadata ?: missingField(reader, "contentfulMetadata"),
                contentDate = contentDate,
                heroImage = heroImage,
                slug = slug,
                sys = sys ?: missingField(reader, "sys"),
                localizations = localizations,
            )
        }

        /**
         * Every field name is written in RESPONSE_NAMES order with null values included, so the
         * output always carries all six keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulModels.Story) {
            writer.name("contentfulMetadata")
            MetadataAdapter.obj().toJson(writer, customScalarAdapters, value.contentfulMetadata)
            writer.name("contentDate")
            DateTimeAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.contentDate)
            writer.name("heroImage")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.heroImage)
            writer.name("slug")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
            writer.name("sys")
            SysAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
            writer.name("localizations")
            LocalizationsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizations)
        }
    }

    object MetadataAdapter : Adapter<ContentfulModels.ContentfulMetadata> {
        val RESPONSE_NAMES = listOf("tags")

        /**
         * A missing tags key goes to missingField, while "tags": [] gives an empty list.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulModels.ContentfulMetadata {
            var tags: List<ContentfulModels.Tag?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> tags = TagAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ContentfulModels.ContentfulMetadata(tags = tags ?: missingField(reader, "tags"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulModels.ContentfulMetadata) {
            writer.name("tags")
            TagAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.tags)
        }
    }

    object TagAdapter : Adapter<ContentfulModels.Tag> {
        val RESPONSE_NAMES = listOf("id", "name")

        /**
         * Both fields are optional and skip missingField, so an empty object {} yields Tag(null,
         * null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulModels.Tag {
            var id: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ContentfulModels.Tag(id, name)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulModels.Tag) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    object SysAdapter : Adapter<ContentfulModels.Sys> {
        val RESPONSE_NAMES = listOf("id")

        /**
         * id is read by StringAdapter, not the nullable one, so its value must be a string. An
         * absent key goes to missingField.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulModels.Sys {
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ContentfulModels.Sys(id = id ?: missingField(reader, "id"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulModels.Sys) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object LocalizationsAdapter : Adapter<ContentfulModels.Localizations> {
        val RESPONSE_NAMES = listOf("title", "summary")

        /**
         * Neither field is required, so {"title":"T"} yields Localizations("T", null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulModels.Localizations {
            var title: String? = null
            var summary: ContentfulModels.Summary? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // summary is an object wrapped in nullable(), so "summary": null leaves it
                    // null without entering SummaryAdapter.
                    1 -> summary = SummaryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ContentfulModels.Localizations(title, summary)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulModels.Localizations) {
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("summary")
            SummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.summary)
        }
    }

    object SummaryAdapter : Adapter<ContentfulModels.Summary> {
        val RESPONSE_NAMES = listOf("json")

        /**
         * json holds the rich text tree as AnyAdapter produces it. Its absence goes to
         * missingField.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentfulModels.Summary {
            var json: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> json = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ContentfulModels.Summary(json = json ?: missingField(reader, "json"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentfulModels.Summary) {
            writer.name("json")
            AnyAdapter.toJson(writer, customScalarAdapters, value.json)
        }
    }
}
