/*
 * Wraps one rich-text block, mapping each child node to an ArticleMarks paragraph.
 */
package app.news

import app.contentful.RichTextBlock

class NewsSection(dto: RichTextBlock) {
    val meta = dto.data
    val paragraphs = dto.content.map { ArticleMarks(it) }
}
