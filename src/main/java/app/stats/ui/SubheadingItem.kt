/*
 * Subheading row for the filter drop-down: any two subheadings count as the same item, and their
 * contents match only when the titles are equal.
 */
package app.stats.ui

import app.stats.ui.FilterAdapter.RowType

class SubheadingItem(val title: String) : DropDownItem {

    override val type: RowType
        get() = RowType.SUBHEADING

    override fun areItemsTheSame(other: DropDownItem): Boolean {
        return other.type == RowType.SUBHEADING
    }

    override fun areContentsTheSame(other: DropDownItem): Boolean {
        return (other as? SubheadingItem)?.title == title
    }
}
