package app.cards

import android.view.View
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.data.season.Card
import app.data.season.EventCompetition
import app.home.nav.ActionToRace
import app.ui2.UrlLauncher

/**
Opens the race page for a race card. When the race id or the event id is missing,
the card's link is opened instead.
 */
class ContentCardClickListener(
    private val event: Card.Race?,
    private val model: ContentCardItem,
    private val holder: RaceCardViewHolder2,
    private val cardType: Card.Type?,
) : View.OnClickListener {
    /**
    This method checks if the raceId or eventId is not null. If either of them are null,
    open the card's URL.
     */
    override fun onClick(view: View) {
        val raceId = event?.raceId
        // The card's own eventId wins; otherwise it is derived from raceId, which may itself be
        // null. The model must be a RaceCardItem or the cast throws.
        val eventId = (model as RaceCardItem).card.eventId ?: EventCompetition.withoutLastFour(raceId)
        val url = model.card.link(holder.lowerCaseLabel)
        // A null cardType leaves the flag false.
        val isStartListAnnounced = cardType == Card.Type.START_LIST_ANNOUNCED
        // With both ids and the link null, the click does nothing.
        when {

            raceId != null && eventId != null -> {
                val action = ActionToRace(
                    eventId = eventId,
                    raceId = raceId,
                    isStartListAnnouncedCardType = isStartListAnnounced
                )

                view.findNavController().navigateSafely(action)
            }

            //Fall back to opening the card's link.
            url != null -> UrlLauncher.openUrlSafely(holder.context, url, model.errorHandler)
        }
    }
}
