package more

import app.nav.Directions
import more.ItemAdapter.ViewType

/**
 * Directions are produced by calling makeDirections rather than stored on the item.
 */
class ButtonItem(val title: String, val enabled: Boolean, val makeDirections: () -> Directions) : MoreItem {
    override val type get() = ViewType.BUTTON
}
