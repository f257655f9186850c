/*
 * Shows an editorial card's text and image, and opens the linked article when either the image or
 * the read-more button is tapped. Before opening, the link gets tracking query parameters added,
 * and the result goes to the news article destination through the view's NavController.
 */
package app.cards
import com.belvolin.app.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.core.navigateSafely
import app.home.nav.ActionToNewsArticle
import app.ui2.ImageLoader
import app.ui3.CardButtonBinding
import java.util.Locale

class EditorialCardViewHolder(
  inflater: LayoutInflater,
  parent: ViewGroup,
  val imageRepository: ImageLoader,
) : CardViewHolder<CardButtonBinding>(CardButtonBinding.inflate(inflater, parent)) {

  /**
   * The lowercase read-more label is built once per holder and passed to both link() and label()
   * of the card.
   */
  val readMoreLabel: String = inflater.context.getString(R.string.ui_readmore).lowercase(Locale.ROOT)

  val textView = binding.textView
  val imageView = binding.imageView
  val readMoreButton = binding.button

  override fun bind(item: ContentCardItem) {
    val content = (item as EditorialCardModel).card
    val url = content.link(readMoreLabel)
    textView.text = content.label(readMoreLabel)
    val image = content.image
    // Without an image no load is started, so imageView keeps whatever it showed before.
    if (image != null) {
      imageRepository.loadCmsImage(ImageLoader.CardImageSize.CONTENT_CARD, image.url, imageView)
    }
    // When the card has no link, taps on the image or the button do nothing.
    imageView.setOnClickListener { url?.let { openArticle(it) } }

    readMoreButton.setOnClickListener { url?.let { openArticle(it) } }
  }

  fun openArticle(url: String) {
    // A link that already has a query, such as one ending in "?id=1", gets the parameters added
    // after "&"; a link without a query gets them after "?".
    val affiliateUrl = if (url.contains("?")) {
      "${url}&utm_source=Example-app-android&utm_medium=referral"
    } else {
      "${url}?utm_source=Example-app-android&utm_medium=referral"
    }
    Navigation.findNavController(itemView).navigateSafely(ActionToNewsArticle(affiliateUrl))
  }
}
