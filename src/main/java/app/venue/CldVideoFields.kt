/*
 * Models a GraphQL fragment holding a list of video items and reads or writes one item at a time
 * through VideoFieldsItemAdapter. An item is built from six JSON keys that carry different names
 * in Kotlin. sys and contentfulMetadata are required; everything else is optional. Nested
 * SysAdapter and TagsAdapter handle the sys object and the tag list, the latter passing each entry
 * to NameIdAdapter. cloudinaryVideo and posterImage stay untyped, so callers must inspect them at
 * run time.
 */
package app.venue

import app.contentful.DateTimeAdapter
import com.apollographql.apollo3.api.Adapter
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
 * Fragment `videoItems` on CldVideoCollection: `items { sys { id firstPublishedAt }
 * contentfulMetadata { tags { name id } } videoTitle videoSubtitle cloudinaryVideo posterImage }`.
 * [ItemsAdapter] reads it.
 */
data class CldVideoFields(val items: List<Item?>) : Fragment.Data {
    /**
     * One video: [tags] holds contentfulMetadata, [title]/[summary] the videoTitle/videoSubtitle,
     * [metadata] the cloudinaryVideo list and [heroImage] the posterImage list.
     */
    data class Item(
        val sys: Sys,
        val tags: Tags,
        val title: String?,
        val summary: String?,
        val metadata: Any?,
        val heroImage: Any?,
    )

    /**
     * Only id and firstPublishedAt come from JSON; contentDate and publishedAt are computed
     * properties that both return firstPublishedAt. Because they sit outside the constructor, they
     * take no part in equals, hashCode, toString or copy.
     */
    data class Sys(val id: String, val firstPublishedAt: DateTime?) {
        val contentDate: DateTime? get() = firstPublishedAt
        val publishedAt: DateTime? get() = firstPublishedAt
    }

    /** contentfulMetadata: its tags list. */
    data class Tags(val items: List<NameId?>)

    /**
     * Both parts are nullable, and an entry of the tag list may also be null as a whole.
     */
    data class NameId(val name: String?, val id: String?)
}

/** Reads one video item; its tags go through [NameIdAdapter]. */
object VideoFieldsItemAdapter : Adapter<CldVideoFields.Item> {
    /**
     * An entry's index here picks its branch in fromJson; these are the JSON keys, not the Item
     * property names.
     */
    val RESPONSE_NAMES = listOf("sys", "contentfulMetadata", "videoTitle", "videoSubtitle", "cloudinaryVideo", "posterImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideoFields.Item {
        // Values stay null until their key is read; the loop exits on the first selectName result
        // outside 0 to 5.
        var sys: CldVideoFields.Sys? = null
        var tags: CldVideoFields.Tags? = null
        var title: String? = null
        var summary: String? = null
        var metadata: Any? = null
        var heroImage: Any? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> sys = SysAdapter.obj().fromJson(reader, customScalarAdapters)
                // contentfulMetadata is read as a required object, and its tag list is required
                // inside it too.
                1 -> tags = TagsAdapter.obj().fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // NullableAnyAdapter keeps the raw JSON value, such as a map, list, string, number
                // or boolean, or null.
                4 -> metadata = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                5 -> heroImage = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // sys and contentfulMetadata go to missingField under their JSON names when absent, so a
        // missing contentfulMetadata is reported as contentfulMetadata, not tags.
        return CldVideoFields.Item(
            sys = sys ?: missingField(reader, "sys"),
            tags = tags ?: missingField(reader, "contentfulMetadata"),
            title = title,
            summary = summary,
            metadata = metadata,
            heroImage = heroImage,
        )
    }

    /**
     * Writes the JSON keys in RESPONSE_NAMES order and maps each property back, e.g. summary under
     * videoSubtitle; null values are still written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CldVideoFields.Item) {
        writer.name("sys")
        SysAdapter.obj().toJson(writer, customScalarAdapters, value.sys)
        writer.name("contentfulMetadata")
        TagsAdapter.obj().toJson(writer, customScalarAdapters, value.tags)
        writer.name("videoTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("videoSubtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
        writer.name("cloudinaryVideo")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.metadata)
        writer.name("posterImage")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.heroImage)
    }

    /**
     * Reads and writes only id and firstPublishedAt; publishedAt on Sys is derived, never read
     * from JSON.
     */
    object SysAdapter : Adapter<CldVideoFields.Sys> {
        val RESPONSE_NAMES = listOf("id", "firstPublishedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideoFields.Sys {
            var id: String? = null
            var firstPublishedAt: DateTime? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> firstPublishedAt = DateTimeAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id goes to missingField; firstPublishedAt may stay null.
            return CldVideoFields.Sys(id = id ?: missingField(reader, "id"), firstPublishedAt = firstPublishedAt)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CldVideoFields.Sys) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("firstPublishedAt")
            DateTimeAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.firstPublishedAt)
        }
    }

    /**
     * The contentfulMetadata object is read for its single tags key, whose value becomes
     * Tags.items.
     */
    object TagsAdapter : Adapter<CldVideoFields.Tags> {
        val RESPONSE_NAMES = listOf("tags")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CldVideoFields.Tags {
            var items: List<CldVideoFields.NameId?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The adapter chain reads a JSON array whose entries may each be null; every
                    // non-null entry goes through NameIdAdapter as an object.
                    0 -> items = NameIdAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A contentfulMetadata object without tags goes to missingField under tags; an empty
            // array is accepted and gives an empty list.
            return CldVideoFields.Tags(items = items ?: missingField(reader, "tags"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CldVideoFields.Tags) {
            writer.name("tags")
            // Writes the tag list back as an array, keeping null entries in place.
            NameIdAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
        }
    }
}
