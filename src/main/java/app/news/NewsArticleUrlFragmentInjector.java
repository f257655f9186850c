/*
 * Component contract for injecting dependencies into a NewsArticleUrlFragment.
 */
package app.news;

import com.belvolin.app.feature.news.NewsArticleUrlFragment;

public interface NewsArticleUrlFragmentInjector {
    void inject(NewsArticleUrlFragment fragment);
}
