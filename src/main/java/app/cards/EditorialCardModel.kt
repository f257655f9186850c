/*
 * Wraps a Card as an editorial content item; hasSameContent is true only for the same instance,
 * because equals is not overridden.
 */
package app.cards

import app.cards.CardAdapter.CardType
import app.data.season.Card
import app.ui2.DiffItem

class EditorialCardModel(
  override val card: Card,
) : ContentCardItem {
  override val type: CardType
    get() = CardType.EDITORIAL_CONTENT_CARD

  override fun hasSameContent(item: ContentCardItem): Boolean {
    item as ContentCardItem
    return this == item
  }
}
