/*
 * Describes a navigation action to a news article, passing slug and storyId as string arguments;
 * each read of arguments builds a fresh Bundle.
 */
package app.athlete

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionBiathleteToNewsArticleFragment(
    val slug: String,
    val storyId: String,
) : NavDirections {

    override val actionId: Int
        get() = 2131361853

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("slug", slug)
            bundle.putString("storyId", storyId)
            return bundle
        }
}
