/*
 * A LICENSES row with a title and a click function; its hasArrow is always false.
 */
package more

import more.ItemAdapter.ViewType

class LicensesItem(val title: String, val onClicked: () -> Any?) : MoreItem {
    val hasArrow: Boolean = false
    override val type get() = ViewType.LICENSES
}
