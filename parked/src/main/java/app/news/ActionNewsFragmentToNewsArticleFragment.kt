package app.news
import com.belvolin.app.R

import H1.L_2
import android.os.Bundle

data class ActionNewsFragmentToNewsArticleFragment(
        val slug: String,
        val storyId: String
) : L_2 {
    override fun a() = R.id.newsFragment_to_NewsArticleFragment

    /**
     * These keys must match the ones NewsArticleFragmentArgs.fromBundle reads, or it throws.
     */
    override fun getArguments() : Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        result.putString("storyId", this.storyId)
        return result
    }
}
