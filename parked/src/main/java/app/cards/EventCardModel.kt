package app.cards

import app.cards.CardAdapter.CardType
import app.data.season.Card
import app.stats.ui.StatsEventFunction
import app.ui2.DiffItem

class EventCardModel(
  override val card: Card,
  val errorHandler: StatsEventFunction,
) : ContentCardItem {
  override val type: CardType
    get() = CardType.EVENT_CARD

  /**
   * errorHandler plays no part here; only the identical instance counts as unchanged.
   */
  override fun isContentSame(item: DiffItem<*>): Boolean {
    item as ContentCardItem
    return this == item
  }
}
