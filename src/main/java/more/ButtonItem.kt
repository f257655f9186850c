/*
 * A BUTTON row holding a title, an enabled flag and a function that builds a navigation target.
 */
package more

import androidx.navigation.NavDirections
import more.ItemAdapter.ViewType

class ButtonItem(val title: String, val enabled: Boolean, val makeDirections: () -> Any?) : MoreItem {
    override val type get() = ViewType.BUTTON
}
