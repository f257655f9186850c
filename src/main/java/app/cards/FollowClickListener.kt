/*
 * Handles a tap on the follow button. For an athlete who is already followed, it shows a
 * confirmation built from the name as plain text, and toggles the follow only if the user
 * confirms. Otherwise it either shows a popup menu first or toggles at once, depending on
 * shouldPromptForPush. The button text is not changed here.
 */
package app.cards

import android.view.View
import androidx.core.text.HtmlCompat
import app.dialogs.LinkActionHelper
import app.dialogs.PopupMenuHelper
import app.data.season.Card
import app.feature.choices.ChoiceListFactory

class FollowClickListener(
  val holder: AthleteCardViewHolder,
  val card: Card.Athlete,
  val text: String,
) : View.OnClickListener {

  override fun onClick(view: View) {
    if (holder.sharedRepository.isAthleteFollowed(card.id)) {
      val choiceCallback = { holder.sharedRepository.toggleAthlete(card.id) }
      LinkActionHelper.show(holder.context, HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), choiceCallback)
    } else {
      if (holder.sharedRepository.shouldPromptForPush()) {
        PopupMenuHelper.show(holder.context, holder.itemView, ChoiceListFactory(holder, 2, card))
      } else {
        holder.sharedRepository.toggleAthlete(card.id)
      }
    }
  }
}
