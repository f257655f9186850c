/*
 * Component contract for injecting dependencies into a NewsArticleFragment.
 */
package app.news;

import com.belvolin.app.feature.news.NewsArticleFragment;

public interface NewsArticleFragmentInjector {
    void inject(NewsArticleFragment fragment);
}
