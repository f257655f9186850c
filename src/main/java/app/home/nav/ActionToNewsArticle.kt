package app.home.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolin.app.R

/** Opens a web article by its URL (NewsArticleUrlFragment reads articleUrl). */
data class ActionToNewsArticle(val articleUrl: String) : NavDirections {
    override val actionId: Int get() = R.id.action_to_news_article

    override val arguments: Bundle get() = Bundle().apply { putString("articleUrl", articleUrl) }
}
