/*
 * Binds a race card to a title layout. A competition image is chosen from the race's category and
 * competition type, the card label becomes the subtitle and the card type's text the title. The
 * button is wired to ContentCardClickListener, which opens the race page or falls back to the
 * link. It reads context and lowerCaseLabel from this holder.
 */
package app.cards
import com.belvolin.app.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.ui2.ImageLoader as ImageRepository
import app.ui3.CardTitleBinding

class RaceCardViewHolder2(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val imageRepository: ImageRepository,
) : CardViewHolder<CardTitleBinding>(CardTitleBinding.inflate(inflater, parent)) {

    val context: Context = itemView.context
    /**
     * ContentCardClickListener reads this value from the holder to build the link when the button
     * is clicked.
     */
    val lowerCaseLabel = context.getString(R.string.link).lowercase()
    val reasonView: TextView = binding.subtitleView
    val typeView: TextView = binding.titleView
    val highlightImage: ImageView = binding.imageView
    val showButton: AppCompatButton = binding.button

    /**
     * Requires a RaceCardItem; any other item type makes the cast throw ClassCastException.
     */
    override fun bind(model: ContentCardItem) = with(binding) {

        (model as RaceCardItem).card.let { card ->
            card.race?.let { event ->
                imageRepository.loadCompetitionImage(
                    ImageRepository.CompetitionImageSize.CONTENT_CARD,
                    false,
                    event.category,
                    event.competitionType,
                    highlightImage,
                    false
                )
            }

            val reasonLabel = card.label(lowerCaseLabel)

            reasonView.text = reasonLabel

            // If the type or its text resource is null, the title view keeps its previous text.
            card.type?.text?.let {
                typeView.text = context.getString(it)
            }

            // A new listener is made on each bind, capturing this card's race and type and
            // replacing the previous one.
            val eventButtonClickListener =
                ContentCardClickListener(card.race, model, this@RaceCardViewHolder2, card.type)

            /** Clicking the button opens the race page when possible,
             otherwise the card's URL. */
            showButton.setOnClickListener(eventButtonClickListener)
        }

    }
}
