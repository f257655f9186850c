/*
 * A row holding an email address, shown with the ACCOUNT_INFORMATION view type.
 */
package more

import more.ItemAdapter.ViewType

class EmailItem
(val email: String): MoreItem {
    override val type get() = ViewType.ACCOUNT_INFORMATION
}
