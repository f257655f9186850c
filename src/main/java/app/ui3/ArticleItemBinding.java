/*
 * Turns an inflated item_news_article row into typed fields for its image, tags, summary, body and
 * date. inflate only inflates the row and hands it to bind. bind looks up each child in a fixed
 * order and either builds the binding or throws naming the first id it could not find.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/** Binding of layout item_news_article: one article row of the news list (ArticleViewHolder). */
public final class ArticleItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout container;
  @NonNull public final ImageView image;
  @NonNull public final TextView tags;
  @NonNull public final TextView summaryText;
  @NonNull public final TextView bodyText;
  @NonNull public final TextView dateText;

  /**
   * Private, so inflate and bind are the only ways to get an instance, and both go through the
   * lookups in bind.
   */
  private ArticleItemBinding(@NonNull ConstraintLayout container, @NonNull ImageView image,
      @NonNull TextView tags, @NonNull TextView summaryText, @NonNull TextView bodyText,
      @NonNull TextView dateText) {
    this.container = container;
    this.image = image;
    this.tags = tags;
    this.summaryText = summaryText;
    this.bodyText = bodyText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }

  /** Inflated unattached: the RecyclerView adds the row itself. */
  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.item_news_article, parent, false));
  }

  @NonNull
  public static ArticleItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one fails it still holds that view's id for the
    // error message. For example, if article_image and article_tags are found but article_summary
    // is not, id is R.id.article_summary when control leaves the nested ifs.
    int id = R.id.article_image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.article_tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags != null) {
        id = R.id.article_summary;
        TextView summaryText = ViewBindings.findChildViewById(rootView, id);
        if (summaryText != null) {
          id = R.id.article_body;
          TextView bodyText = ViewBindings.findChildViewById(rootView, id);
          if (bodyText != null) {
            id = R.id.article_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
              // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
              // ClassCastException rather than the missing-view error.
              return new ArticleItemBinding((ConstraintLayout) rootView, image, tags, summaryText,
                  bodyText, dateText);
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its resource name, so the message reads as the
    // view's name and not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
