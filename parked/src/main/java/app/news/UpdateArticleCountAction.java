package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.belvolin.app.feature.news.NewsViewModel;

public final class UpdateArticleCountAction extends ja.k_2 implements Function0 {
    public UpdateArticleCountAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        // The bound receiver must be a NewsViewModel.
        NewsViewModel newsViewModel = (NewsViewModel) this.y;
        // Stores the filtered item count, not the raw article count, and recomputes it on every
        // call.
        newsViewModel.setArticleCount(newsViewModel.filterArticles(newsViewModel.getArticles()).items.size());
        return Unit.INSTANCE;
    }
}
