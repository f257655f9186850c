package more

import app.ui.holders.ListModel
import app.ui2.DiffItem
import more.ItemAdapter.ViewType

sealed interface MoreItem : ListModel, DiffItem<MoreItem> {
    val type: ViewType

    /**
     * Items count as the same whenever view types match; titles, flags and callbacks are not
     * compared.
     */
    override fun isSameItem(other: MoreItem) = type == other.type
}
