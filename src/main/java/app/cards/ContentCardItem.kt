package app.cards

import app.data.season.Card
import app.ui2.DiffItem

/**
 * Implementers supply hasSameContent; identity comes only from card.id.
 */
interface ContentCardItem : DiffItem<ContentCardItem> {
    val card: Card
    val type: CardAdapter.CardType

    // Two items show the same card when their cards share an id.
    override fun isSameItem(other: ContentCardItem) : Boolean = card.id == other.card.id
}
