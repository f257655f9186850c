/*
 * Base row type whose diffing treats rows with equal viewType as the same item.
 */
package app.feature.choices

import app.ui2.DiffItem

abstract class ListItem(
    val viewType: Int,
) : DiffItem<ListItem> {
    override fun hasSameContent(other: ListItem): Boolean {
        return this == other
    }

    override fun isSameItem(other: ListItem): Boolean {
        return viewType == (other as ListItem).viewType
    }
}
