package app.news

import G1.f_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.ViewClickListener
import app.ui2.ImageLoader
import app.ui3.ArticleItemBinding
import com.belvolin.app.feature.news.NewsListItem
import com.belvolin.app.feature.news.SummaryItem
import org.joda.time.format.a_2

class ArticleViewHolder(
    val inflater: LayoutInflater,
    parent: ViewGroup,
    val imageRepository: ImageLoader,
    val x: Int,
    val y: Int
) : BaseNewsViewHolder<ArticleItemBinding>(ArticleItemBinding.inflate(inflater, parent)) {

    init {
        binding.tags.setOnClickListener(f_2(2, binding.tags))
    }

    override fun bind(model: NewsListItem) {
        // Throws ClassCastException unless the model is a SummaryItem.
        val item = (model as SummaryItem).newsItem;
        with(binding) {
            container.setOnClickListener(ViewClickListener(item, 6, this@ArticleViewHolder));
            tags.text = item.getLocalizedTags(inflater.context);
            dateText.text = a_2.a(2, 4).d(item.publishedAt);
            summaryText.text = item.summary?.trim();
            // Null media leaves the body empty; toPlainText already drops blank paragraphs.
            bodyText.text = item.media?.toPlainText();
            val imageSrc = item.link?.url;
            // Both branches set visibility because a recycled holder keeps the previous item's
            // state. GONE also frees the image's layout space.
            if (imageSrc != null) {
                image.visibility = View.VISIBLE
                imageRepository.loadCmsImageResized(x, y, imageSrc, image);
            } else {
                image.visibility = View.GONE;
            }
        }
    }
}
