/*
 * Component contract for injecting dependencies into a NewsFragment.
 */
package app.news;

import com.belvolin.app.feature.news.NewsFragment;

public interface NewsFragmentInjector {
    void inject(NewsFragment fragment);
}
