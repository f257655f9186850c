/*
 * A diffable item that is only the same item as itself, while equal ids give equal content.
 */
package app.data.season

data class SeasonEventPlaceholder(override val id: String? = null) : DiffableItem {
    override fun isSameItem(other: DiffableItem): Boolean = this === other

    override fun contentEquals(other: DiffableItem): Boolean = this == other
}
