/*
 * Binds a live-now card. It shows the competition description and loads the competition image at
 * the live card size through the image loader. A tap navigates to the live screen with a
 * LiveCurrent for the competition plus its event and race ids.
 */
package app.home.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.person.ActionRaceFragmentToLiveFragment
import com.belvolin.app.data.live.LiveCurrent
import app.ui2.ImageLoader as ImageRepository
import com.belvolin.app.R
import com.belvolin.app.feature.home.HomeItem
import com.belvolin.app.feature.home.LiveNowCardItem

class LiveNowViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val imageRepository: ImageRepository,
) : BaseViewHolder(inflater.inflate(R.layout.item_card_live_now, parent, false)) {

    private val cardView: View = itemView.findViewById(R.id.card_view)
    private val nameView: TextView = cardView.findViewById(R.id.name_view)
    private val imageView: ImageView = cardView.findViewById(R.id.image_view)

    override fun bind(model: HomeItem) {
        // Throws ClassCastException unless the item is a LiveNowCardItem.
        val item = model as LiveNowCardItem
        nameView.text = item.competition.description

        with(item.competition) {
            // The indoor argument is fed from isSummerEvent, and enhance is off for this card.
            imageRepository.loadCompetitionImage(
                size = ImageRepository.CompetitionImageSize.LIVE_NOW_CARD,
                indoor = isSummerEvent,
                category = category,
                competitionType = competitionType,
                view = imageView,
                enhance = false,
            )
        }

        // Each bind replaces the listener and captures this bind's item, so a recycled holder
        // navigates for the competition it currently shows.
        cardView.setOnClickListener { it.findNavController().navigateSafely(ActionRaceFragmentToLiveFragment(LiveCurrent(item.competition), item.competition.eventId, item.competition.raceId, null)) }
    }
}
