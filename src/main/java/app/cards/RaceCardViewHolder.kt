/*
 * Shows an event card's label as its title and gives the image a RaceClickListener that receives
 * the model and this holder. The item must be an EventCardModel, or the cast in bind throws. The
 * card's label is built with the lowercase read-more text, which is computed once when the holder
 * is created.
 */
package app.cards
import com.belvolin.app.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.person.RaceClickListener
import app.ui3.CardTitleBinding
import java.util.Locale

class RaceCardViewHolder(
  inflater: LayoutInflater,
  parent: ViewGroup,
) : CardViewHolder<CardTitleBinding>(CardTitleBinding.inflate(inflater, parent)) {

  val context: Context = itemView.context
  val lowerCaseLabel: String = context.getString(R.string.ui_readmore).lowercase(Locale.ROOT)

  val raceReason = binding.titleView
  val eventHighlightImage = binding.imageView

  override fun bind(item: ContentCardItem) {
    val model = item as EventCardModel
    val card = model.card
    val text = card.label(lowerCaseLabel)
    raceReason.text = text
    val listener = RaceClickListener(model, 3, this)
    eventHighlightImage.setOnClickListener(listener)
  }
}
