/*
 * Reads the required article URL from a navigation Bundle into a typed argument object.
 */
package app.news

import androidx.navigation.NavArgs
import android.os.Bundle

data class NewsArticleUrlFragmentArgs(
        val articleUrl: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsArticleUrlFragmentArgs {
            bundle.classLoader = NewsArticleUrlFragmentArgs::class.java.classLoader
            val __articleUrl : String
            // A present key holding null and a missing key both throw IllegalArgumentException, so
            // any returned object holds a non-null URL.
            if (bundle.containsKey("articleUrl")) {
                __articleUrl = bundle.getString("articleUrl")
                        ?: throw IllegalArgumentException("Argument \"articleUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"articleUrl\" is " +
                        "missing and does not have an android:defaultValue")
            }
            return NewsArticleUrlFragmentArgs(articleUrl = __articleUrl)
        }
    }
}
