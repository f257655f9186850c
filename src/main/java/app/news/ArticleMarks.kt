/*
 * Copies a rich-text node's data, marks and text value into read-only properties.
 */
package app.news

import app.contentful.RichTextNode

class ArticleMarks(dto: RichTextNode) {

    val value: Any? = dto.data
    val marks: List<Any> = dto.marks
    val name: String? = dto.value
}
