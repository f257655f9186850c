/*
 * A DELETE_ACCOUNT row that carries a DeleteAccountAction for its holder.
 */
package more

import app.account.DeleteAccountAction
import more.ItemAdapter.ViewType

class DeleteAccountItem(val onClicked: DeleteAccountAction) : MoreItem {

    override val type get() = ViewType.DELETE_ACCOUNT
}
