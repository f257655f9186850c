/*
 * A LOGOUT row that carries the LogoutAction handed to its holder.
 */
package more

import more.ItemAdapter.ViewType

class LogoutItem(val onClicked: LogoutAction) : MoreItem {
    override val type get() = ViewType.LOGOUT
}
