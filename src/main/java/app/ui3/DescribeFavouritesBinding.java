/*
 * Binds the describe_favourites layout: a header, title, subtitle, image, body and button under a
 * LinearLayout. inflate creates the layout and calls bind. bind looks the children up in that
 * order, building the binding only if all six are found, and otherwise throws naming the first
 * missing id.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/** Binding of layout describe_favourites (root LinearLayout). */
public final class DescribeFavouritesBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView header;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;
  @NonNull public final ImageView image;
  @NonNull public final TextView body;
  @NonNull public final Button button;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate.
   */
  private DescribeFavouritesBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView image,
      @NonNull TextView body, @NonNull Button button) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
    this.body = body;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescribeFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView below does that when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.describe_favourites, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DescribeFavouritesBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the error after the nested ifs names
    // the view that was absent. If the header is found but not the title, the message names title.
    int id = R.id.header;
    TextView header = ViewBindings.findChildViewById(rootView, id);
    if (header != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          id = R.id.image;
          ImageView image = ViewBindings.findChildViewById(rootView, id);
          if (image != null) {
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
              id = R.id.button;
              // The button is looked up as a Button, so a view of another type under this id would
              // fail with a ClassCastException rather than the missing-view error.
              Button button = ViewBindings.findChildViewById(rootView, id);
              if (button != null) {
                // Built only when all six lookups succeeded. The root is cast to LinearLayout.
                return new DescribeFavouritesBinding((LinearLayout) rootView, header, title,
                    subtitle, image, body, button);
              }
            }
          }
        }
      }
    }
    // Reached by falling out of whichever if failed first, with id still set to that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
