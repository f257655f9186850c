package app.data.season

import app.ui2.DiffItem

/**
 * An item of the season timeline lists. id may be null for items with no key; content is
 * compared with contentEquals.
 */
interface DiffableItem : DiffItem<DiffableItem> {
    val id: String?

    fun contentEquals(other: DiffableItem): Boolean

    override fun hasSameContent(other: DiffableItem): Boolean = contentEquals(other)
}
