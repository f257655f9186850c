/*
 * Wraps a rich-text document and flattens its paragraph names into plain text, dropping null or
 * blank names and separating the rest with blank lines.
 */
package app.news

import app.contentful.RichTextDocument

class ArticleText(dto: RichTextDocument) {
    val meta = dto.data
    val sections = dto.content.map { NewsSection(it) }

    fun toPlainText() = sections.flatMap { it.paragraphs }
        .mapNotNull { it.name?.trim() }
        .filter { it.isNotEmpty() }
        .joinToString("\n\n")
}
