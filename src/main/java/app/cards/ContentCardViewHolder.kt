/*
 * Fills a button-style card layout from a predictor challenge item: the card label goes into a
 * text view capped at three lines, the button always reads "discover", and the CMS image loads
 * only when the card has one. The button and the image both open the card's link through
 * UrlLauncher, and the item's errorHandler receives any failure.
 */
package app.cards
import com.belvolin.app.R

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui2.ImageLoader as ImageRepository
import app.ui2.UrlLauncher
import app.ui3.CardButtonBinding

class ContentCardViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val imageRepository: ImageRepository,
) : CardViewHolder<CardButtonBinding>(CardButtonBinding.inflate(inflater, parent)) {
    val context: Context = itemView.context
    /**
     * The localized "link" word, lowercased once per holder, is passed to both card.label and
     * card.link.
     */
    val lowerCaseLabel = context.getString(R.string.link).lowercase()

    /**
     * Requires a PredictorChallengeModel; any other ContentCardItem makes the cast throw
     * ClassCastException.
     */
    override fun bind(model: ContentCardItem) = with(binding) {
        (model as PredictorChallengeModel).card.let { card ->
            textView.text = card.label(lowerCaseLabel)
            textView.maxLines = 3

            button.setText(R.string.discover)

            card.image?.let {
                imageRepository.loadCmsImage(
                    ImageRepository.CardImageSize.CONTENT_CARD,
                    it.url,
                    imageView
                )
            }
        }

        // The link is resolved at click time, and a null link makes the click do nothing.
        button.setOnClickListener {
            model.card.link(lowerCaseLabel)?.let { url ->
                UrlLauncher.openUrlSafely(context, url, model.errorHandler)
            }
        }
        imageView.setOnClickListener {
            model.card.link(lowerCaseLabel)?.let { url ->
                UrlLauncher.openUrlSafely(context, url, model.errorHandler)
            }
        }
    }
}
