/*
 * Wraps a bound method reference as a no-argument Kotlin function: invoking it casts the stored
 * receiver to NewsViewModel, calls loadMoreItems and returns Unit. A receiver of any other type
 * makes invoke throw ClassCastException.
 */
package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.belvolin.app.feature.news.NewsViewModel;

public final class UpdateArticleCountAction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
    public UpdateArticleCountAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        NewsViewModel newsViewModel = (NewsViewModel) this.receiver;
        // Loads the next page of the current tab or video category.
        newsViewModel.loadMoreItems();
        return Unit.INSTANCE;
    }
}
