package app.cards
import com.belvolin.app.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.common.ReadMoreClickListener
import app.common.UrlClickListener
import app.core.navigateSafely
import app.home.nav.ActionToNewsArticle
import app.ui2.ImageLoader
import app.ui3.CardButtonBinding
import java.util.Locale

class EditorialCardViewHolder(
  inflater: LayoutInflater,
  parent: ViewGroup,
  val imageRepository: ImageLoader,
) : CardViewHolder<CardButtonBinding>(CardButtonBinding.inflate(inflater, parent, false)) {

  /**
   * Lowercased once per holder, with Locale.ROOT so the result does not depend on device language
   * rules.
   */
  val readMoreLabel: String = inflater.context.getString(R.string.ui_readmore).lowercase(Locale.ROOT)

  val textView = binding.tvText
  val imageView = binding.ivContent
  val readMoreButton = binding.btnReadMore

  override fun bind(item: ContentCardItem) {
    val content = (item as EditorialCardModel).card
    // The image and the read-more button both open the same URL.
    val url = content.urlFor(readMoreLabel)
    textView.text = content.textFor(readMoreLabel)
    val image = content.image
    if (image != null) {
      imageRepository.loadCmsImage(ImageLoader.CardImageSize.CONTENT_CARD, image.url, imageView)
    }
    imageView.setOnClickListener(UrlClickListener(url, this))

    val listener = ReadMoreClickListener(url, this)
    readMoreButton.setOnClickListener(listener)
  }

  fun openArticle(url: String) {
    // Tracking params are joined with & if a query exists, e.g. "x?id=1" becomes
    // "x?id=1&utm_source=...".
    val affiliateUrl = if (url.contains("?")) {
      "${url}&utm_source=Example-app-android&utm_medium=referral"
    } else {
      "${url}?utm_source=Example-app-android&utm_medium=referral"
    }
    navigateSafely(Navigation.findNavController(itemView), ActionToNewsArticle(affiliateUrl))
  }
}
