/*
 * Wraps a Card as an EVENT_CARD item. It carries an errorHandler so that RaceClickListener, which
 * receives the whole model, can reach it.
 */
package app.cards

import app.cards.CardAdapter.CardType
import app.data.season.Card
import app.ui2.DiffItem

class EventCardModel(
  override val card: Card,
  val errorHandler: (Throwable) -> Unit,
) : ContentCardItem {
  override val type: CardType
    get() = CardType.EVENT_CARD

  override fun hasSameContent(item: ContentCardItem): Boolean {
    item as ContentCardItem
    return this == item
  }
}
