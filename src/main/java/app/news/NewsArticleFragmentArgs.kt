/*
 * Rebuilds the article screen's slug and story id from a navigation Bundle, failing fast when
 * either one is absent.
 */
package app.news

import androidx.navigation.NavArgs
import android.os.Bundle

data class NewsArticleFragmentArgs(
        val slug: String,
        val storyId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsArticleFragmentArgs {
            // The class loader is set before any read, so unparceling uses this app's classes.
            bundle.classLoader = NewsArticleFragmentArgs::class.java.classLoader
            val __slug : String
            // Two failures are kept apart. A key that is present but holds null, and a key that is
            // missing, each throw IllegalArgumentException with its own message.
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
                        ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is " +
                        "missing and does not have an android:defaultValue")
            }
            val __storyId : String
            if (bundle.containsKey("storyId")) {
                __storyId = bundle.getString("storyId")
                        ?: throw IllegalArgumentException("Argument \"storyId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"storyId\" is " +
                        "missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, because every other path has already thrown.
            return NewsArticleFragmentArgs(slug = __slug, storyId = __storyId)
        }
    }
}
