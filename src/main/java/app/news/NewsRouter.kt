package app.news

import android.view.View
import com.belvolin.app.feature.news.LoadMoreItem

/**
 * Click listener merged from several lambdas; kind selects the clicked row and its action.
 */
class NewsRouter(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The news list's load-more row loads the next page.
            0 -> (target as LoadMoreItem).loadMoreNews.invoke()
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
