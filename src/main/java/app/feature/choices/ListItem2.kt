/*
 * Base type for the choices list rows. By default, rows match by key and view type, and their
 * content matches by equality.
 */
package app.feature.choices

import app.ui2.DiffItem

sealed class ListItem2(val key: Int): DiffItem<ListItem2> {
    abstract val viewType: RowType

    override fun isSameItem(other: ListItem2): Boolean =
        key == other.key && viewType == other.viewType

    override fun hasSameContent(other: ListItem2): Boolean = this == other
}
