/*
 * Navigation action toward the article screen, carrying an article's slug and story id.
 */
package app.news
import com.belvolin.app.R

import androidx.navigation.NavDirections
import android.os.Bundle

data class ActionNewsFragmentToNewsArticleFragment(
        val slug: String,
        val storyId: String
) : NavDirections {
    override val actionId get() = R.id.newsFragment_to_NewsArticleFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // These keys must match the ones NewsArticleFragmentArgs.fromBundle reads.
        result.putString("slug", this.slug)
        result.putString("storyId", this.storyId)
        return result
    }
}
