/*
 * Item model rendered as RACE_CARD, which carries the handler used when the card's link cannot be
 * opened.
 */
package app.cards

import app.data.season.Card

class RaceCardItem(override val card: Card, val errorHandler: (Throwable) -> Unit) :
    ContentCardItem {
    override val type: CardAdapter.CardType
        get() = CardAdapter.CardType.RACE_CARD

    override fun hasSameContent(other: ContentCardItem): Boolean =
        equals(other)
}
