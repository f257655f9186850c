/*
 * A toggle row that is never persisted, has no key and starts switched off.
 */
package app.notifications.model

import androidx.lifecycle.MutableLiveData

/** Settings item whose entire content is a title and a toggle. */
class SimpleSwitchItem(
    override val title: String,
    override val behavior: ItemBehavior,
) : SettingsItem {
    override val persistent: Boolean = false

    override val key: String? = null

    override val viewType: NotificationsAdapter.ViewType
    get() = NotificationsAdapter.ViewType.SWITCH

    override val enabledState = MutableLiveData(false)

    /**
     * Both checks use reference identity, so one instance always counts as the same item with the
     * same content.
     */
    override fun isSameItem(other: ListItem) = (this == other)

    override fun isSameContent(other: ListItem) = (this == other)

    override fun flattenInto(list: ArrayList<ListItem>) { list.add(this) }

}
