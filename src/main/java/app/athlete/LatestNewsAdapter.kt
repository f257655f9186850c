/*
 * Shows news articles in a RecyclerView, one card per NewsItem. Each card's width is set from
 * imageWidth when its holder is created. Binding fills the tags, date, summary and body text,
 * loads a resized image when the article has a link URL, and forwards clicks with the headline and
 * entry id.
 */
package app.athlete

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.athlete2.NewsClickFunction
import app.ui2.ImageLoader
import app.ui3.ArticleItemBinding
import com.google.android.flexbox.FlexboxLayoutManager
import org.joda.time.format.DateTimeFormat

class LatestNewsAdapter(
    latestNews: List<NewsItem>,
    val context: Context,
    val imageRepository: ImageLoader,
    val imageWidth: Int,
    val imageHeight: Int,
    val onNewsClicked: NewsClickFunction
) : RecyclerView.Adapter<LatestNewsAdapter.NewsViewHolder>() {

    /**
     * Read on every count and bind; assigning a new list here does not by itself notify the
     * RecyclerView.
     */
    var items: List<NewsItem> = latestNews

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ArticleItemBinding.inflate(inflater, parent)
        val lp = binding.container.layoutParams
        // Cards are 90% of the image width, truncated: an imageWidth of 400 gives 360, and 333
        // gives 299.
        lp.width = (imageWidth * 0.9f).toInt()
        return NewsViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {

        val binding = holder.binding

        val newsItem = items[position]
        val news = newsItem.news
        with(binding) {
            // A null headline is passed on as an empty string.
            container.setOnClickListener { onNewsClicked(it, news.headline.orEmpty(), news.sys.id) }
            tags.text = news.getLocalizedTags(context)
            dateText.text = DateTimeFormat.mediumDate().print(news.publishedAt)
            summaryText.text = news.summary?.trim()
            bodyText.text = news.media?.toPlainText()

            image.apply {
                val link = news.link?.url
                // Without a link URL the image is hidden, so a recycled card does not show the
                // previous article's picture.
                if (link != null) {
                    this.isVisible = true
                    imageRepository.loadCmsImageResized(imageWidth, imageHeight, link, this)
                } else {
                    this.isVisible = false
                }
            }
        }
    }

    inner class NewsViewHolder(val binding: ArticleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val layoutParams = binding.root.layoutParams
            // Only under a FlexboxLayoutManager is shrinking turned off, so each card keeps its
            // set width instead of squeezing to fit the line.
            if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                layoutParams.flexShrink = 0.0f
                layoutParams.alignSelf = 0
            }
        }
    }
}
