package app.notifications.model

import androidx.lifecycle.MutableLiveData
import app.ui2.DiffItem

/** A row of the notification settings list. */
interface ListItem : DiffItem<ListItem> {
    val viewType: NotificationsAdapter.ViewType

    fun isSameContent(other: ListItem): Boolean

    override fun hasSameContent(other: ListItem) = isSameContent(other)

    /** Adds this row (and any rows it shows under it) to [list], in display order. */
    fun flattenInto(list: ArrayList<ListItem>)
}

/** A row with an on/off switch. */
interface ToggleableItem : ListItem {
    val enabledState: MutableLiveData<Boolean>
}

/** A switch row of the settings: its title, optional subtitle ([key]) and how a toggle is applied. */
interface SettingsItem : ToggleableItem {
    val title: String
    val persistent: Boolean
    val key: String?
    val behavior: ItemBehavior
}
