/*
 * Base switch row bound to an OptOutType, whose enabledState is rebuilt from a set of disabled
 * types; GroupParentItem sets parent on its children.
 */
package app.notifications.model

import androidx.lifecycle.MutableLiveData
import com.belvolin.app.data.aws.OptOutType

open class SwitchItem(
    override val title: String,
    override val persistent: Boolean = false,
    override val key: String? = null,
    val optOutType: OptOutType,
    override val behavior: ItemBehavior,
) : SettingsItem {

    override val viewType: NotificationsAdapter.ViewType
    get() = NotificationsAdapter.ViewType.SWITCH
    var parent: GroupParentItem? = null

    override val enabledState = MutableLiveData(false)

    /**
     * Off when the set contains this item's type and on otherwise, so an empty set turns it on.
     */
    open fun updateEnabled(disabled: Set<OptOutType>) {
        val enabled = disabled.contains(optOutType).not()
        enabledState.value = enabled
    }

    override fun isSameItem(other: ListItem) = this == other

    override fun isSameContent(other: ListItem) = this == other

    override fun flattenInto(list: ArrayList<ListItem>) { list.add(this) }
}
