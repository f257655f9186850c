/*
 * A HEADING row with a title and an expanded flag, usable wherever an ExpandableListItem is
 * expected.
 */
package more

import app.ui.holders.ExpandableListItem
import more.ItemAdapter.ViewType

class HeadingItem(override val title: String, override val expanded: Boolean) : MoreItem, ExpandableListItem{
    override val type get() = ViewType.HEADING
}
