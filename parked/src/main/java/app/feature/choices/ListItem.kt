package app.feature.choices

import app.ui2.DiffItem

abstract class ListItem(
    override val viewType: Int,
) : DiffItem {
    override fun areContentsTheSame(other: DiffItem): Boolean {
        return this == other
    }

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // viewType alone identifies a row, so it must be unique per row. other must be a ListItem
        // or the cast throws.
        return viewType == (other as ListItem).viewType
    }
}
