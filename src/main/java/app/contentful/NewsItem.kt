/*
 * Turns a Contentful story from the query model into a flat NewsItem through
 * NewsItemMapper.fromItem. Gson re-serializes the localized summary's JSON into a tree and reads
 * it back as a RichTextDocument. The hero image is reduced to an ImageRef that holds only a public
 * id.
 */
package app.contentful

import app.ui2.PublicIdMap
import app.venue.ContentfulModels
import com.google.gson.Gson
import org.joda.time.DateTime

class NewsItem(
    val contentfulMetadata: ContentfulModels.ContentfulMetadata,
    val contentDate: DateTime?,
    val slug: String?,
    val sys: ContentfulModels.Sys,
    val title: String?,
    val summary: RichTextDocument?,
    val heroImage: ImageRef?,
) {

    object NewsItemMapper {
        fun fromItem(item: ContentfulModels.Story): NewsItem {
            val map = Gson()
            val summary = (item.localizations?.summary?.let {
                map.fromJson(
                    map.toJsonTree(it.json, LinkedHashMap::class.java),
                    RichTextDocument::class.java
                )
            })
            // Null unless heroImage is a non-empty list whose first entry is a map that yields a
            // public id.
            val heroImage = (item.heroImage as? List<*>)?.
            firstOrNull()?.
            let { it as? Map<*, *> }?.
            let {
                PublicIdMap.getPublicId(it)
            }?.
            let {
                ImageRef().apply {
                    publicId = it
                }
            }
            return NewsItem(
                item.contentfulMetadata,
                item.contentDate,
                item.slug,
                item.sys,
                item.localizations?.title,
                summary,
                heroImage
            )
        }
    }


}
