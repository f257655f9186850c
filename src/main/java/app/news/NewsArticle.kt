/*
 * Builds a list-ready news article from a NewsItem and formats its tags as localized text. The
 * secondary constructor fills the primary one's parameters in order, and DiffItem comparisons rely
 * on plain equality.
 */
package app.news

import android.content.Context
import app.contentful.NewsItem
import app.ui2.DiffItem
import app.venue.ContentfulModels
import org.joda.time.DateTime

class NewsArticle(
    val contentfulMetadata: ContentfulModels.ContentfulMetadata,
    val publishedAt: DateTime?,
    val headline: String?,
    val sys: ContentfulModels.Sys,
    val summary: String?,
    val media: ArticleText?,
    val link: NewsImage?
) : DiffItem<NewsArticle> {

    /**
     * Arguments map by position: contentDate to publishedAt, slug to headline, title to summary,
     * summary to media and heroImage to link; absent summary or hero image stays null.
     */
    constructor(dto: NewsItem) : this(
        dto.contentfulMetadata,
        dto.contentDate,
        dto.slug,
        dto.sys,
        dto.title,
        dto.summary?.let(::ArticleText),
        dto.heroImage?.let(::NewsImage)
    )

    /**
     * Tags whose id has no NewsCategoryTag match or no localization are dropped, so an article
     * with no usable tags yields an empty string.
     */
    fun getLocalizedTags(context: Context): String {
        return contentfulMetadata.tags.mapNotNull {
            val tag = it?.id
            val name = NewsCategoryTag.fromValue(tag)?.localization
            name?.let(context::getString)
        }.joinToString(", ")
    }

    /**
     * Both checks use equals, which this class does not override.
     */
    override fun isSameItem(other: NewsArticle): Boolean {
        return equals(other)
    }

    override fun hasSameContent(other: NewsArticle): Boolean {
        return other == this
    }
}
