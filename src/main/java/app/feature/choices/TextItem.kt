/*
 * A plain text row, whose content is the same when the texts are equal. The other item must also
 * be a TextItem, or the cast throws.
 */
package app.feature.choices

class TextItem(id: Int, val text: String) : ListItem2(id) {
    override fun hasSameContent(other: ListItem2): Boolean {
        val otherText = (other as TextItem).text
        return this.text == otherText
    }

    override val viewType: RowType get() {
        return RowType.TEXT
    }
}
