package more

import app.ui.holders.TitledModel
import more.ItemAdapter.ViewType

/**
 * The screen's title row at the top of the list, shown by SubtitleHolder.
 */
class AccountItem(override val title: String) : MoreItem, TitledModel {
    override val type get() = ViewType.TOP
}
