/*
 * Binds a news summary row. It fills the tags, date, summary and body text from the item. It loads
 * the image at the holder's fixed size, or hides the image when there is no link. A tap on the row
 * navigates to the article screen with the headline and story id.
 */
package app.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import app.core.navigateSafely
import app.ui2.ImageLoader
import app.ui3.ArticleItemBinding
import com.belvolin.app.feature.news.NewsListItem
import com.belvolin.app.feature.news.SummaryItem
import org.joda.time.format.DateTimeFormat

class ArticleViewHolder(
    val inflater: LayoutInflater,
    parent: ViewGroup,
    val imageRepository: ImageLoader,
    val x: Int,
    val y: Int
) : BaseNewsViewHolder<ArticleItemBinding>(ArticleItemBinding.inflate(inflater, parent)) {

    init {
        binding.tags.setOnClickListener(TagLineClickListener(2, binding.tags))
    }

    override fun bind(model: NewsListItem) {
        // The cast throws ClassCastException if this holder is handed anything but a SummaryItem.
        val item = (model as SummaryItem).newsItem;
        with(binding) {
            // A null headline is sent as an empty slug.
            container.setOnClickListener { it.findNavController().navigateSafely(ActionNewsFragmentToNewsArticleFragment(item.headline.orEmpty(), item.sys.id)) };
            tags.text = item.getLocalizedTags(inflater.context);
            dateText.text = DateTimeFormat.mediumDate().print(item.publishedAt);
            summaryText.text = item.summary?.trim();
            bodyText.text = item.media?.toPlainText();
            val imageSrc = item.link?.url;
            if (imageSrc != null) {
                image.visibility = View.VISIBLE
                imageRepository.loadCmsImageResized(x, y, imageSrc, image);
            } else {
                // GONE rather than INVISIBLE, so the row collapses when there is no image.
                image.visibility = View.GONE;
            }
        }
    }
}
