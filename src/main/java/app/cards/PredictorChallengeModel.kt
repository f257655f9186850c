/*
 * Wraps a Card as a PREDICTOR_CHALLENGE item with an errorHandler; hasSameContent is true only for
 * the same instance, since equals isn't overridden.
 */
package app.cards

import app.cards.CardAdapter.CardType
import app.data.season.Card
import app.ui2.DiffItem

class PredictorChallengeModel(
  override val card: Card,
  val errorHandler: (Throwable) -> Unit,
) : ContentCardItem {
  override val type: CardType
    get() = CardType.PREDICTOR_CHALLENGE

  override fun hasSameContent(item: ContentCardItem): Boolean {
    item as ContentCardItem
    return this == item
  }
}
