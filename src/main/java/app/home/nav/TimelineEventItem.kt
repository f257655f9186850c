package app.home.nav

import app.data.season.DiffableItem
import app.data.season.SeasonEvent

/**
 * One event of the home timeline: date is its formatted date range, index its running number
 * (null when not numbered), isWchEvent marks the championships that show the large badge.
 */
class TimelineEventItem(
    val seasonEvent: SeasonEvent,
    val date: String,
    val index: Int?,
    val isWchEvent: Boolean,
) : DiffableItem {
    var selected = false

    override val id: String get() = seasonEvent.id

    /** The same event is the same item. */
    override fun isSameItem(other: DiffableItem): Boolean = other is TimelineEventItem && id == other.id

    /** Selection counts as content, so a change of selection rebinds the item. */
    override fun contentEquals(other: DiffableItem): Boolean =
        other is TimelineEventItem && seasonEvent == other.seasonEvent && date == other.date &&
            index == other.index && isWchEvent == other.isWchEvent && selected == other.selected
}
