package app.cards

import app.data.season.Card
import app.error.BrowseErrorCallback

/**
 * Content equality uses equals, which this class does not override.
 */
class RaceCardItem(override val card: Card, val errorHandler: BrowseErrorCallback) :
    ContentCardItem {
    override val type: CardAdapter.CardType
        get() = CardAdapter.CardType.RACE_CARD

    override fun isEqualTo(other: ContentCardItem): Boolean =
        equals(other)
}
