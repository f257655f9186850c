/*
 * Single header row at the top of the list; it is equal only to itself for diffing and flattens to
 * one entry.
 */
package app.notifications.model

class HeaderItem: ListItem {
    override val viewType: NotificationsAdapter.ViewType
    get() = NotificationsAdapter.ViewType.TOP

    override fun isSameItem(other: ListItem) = this == other

    override fun isSameContent(other: ListItem) = this == other

    override fun flattenInto(list: ArrayList<ListItem>) { list.add(this) }
}
