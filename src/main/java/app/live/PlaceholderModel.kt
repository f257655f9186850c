/*
 * List item with state NO_ONE_TO_FOLLOW whose id and subtitle are always "0". It ignores rank,
 * penalty and track updates.
 */
package app.live

import app.live2.AthleteEvent
import app.ui2.DiffItem

class PlaceholderModel : LiveItem {
    val ibuId = "0"
    override fun getItemId(): String = "0"

    override fun getState(): LiveItemState.LiveItemStateBuilder = LiveItemState.LiveItemStateBuilder.NO_ONE_TO_FOLLOW

    override fun getSubtitle(): String = ibuId

    /**
     * Matches any item whose subtitle is "0", including an AthleteItemModel whose ibuId is "0".
     */
    override fun isSameItem(other: LiveItem) = (other as LiveItem).subtitle == subtitle

    override fun hasSameContent(other: LiveItem) = equals(other as LiveItem)

    override fun updateSelection(rank: Int, penalties: List<Int>) { /* No action needed */ }

    override fun onTrackChanged(event: AthleteEvent) { /* No action needed */ }
}
