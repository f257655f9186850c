package app.cards

import app.cards.CardAdapter.CardType
import app.data.season.Card
import app.ui2.DiffItem

// athlete cards are simple wrappers around the card object
class AthleteCardModel(override val card: Card) : ContentCardItem {
  override val type: CardType
    get() = CardType.ATHLETE_CARD

  /**
   * A plain class without equals, so only the same instance counts as the same content.
   */
  override fun hasSameContent(item: ContentCardItem): Boolean {
    item as ContentCardItem
    return this == item
  }
}
