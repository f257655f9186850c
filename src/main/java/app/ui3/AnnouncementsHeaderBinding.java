/*
 * Wraps the announcements header row, whose layout is a single TextView, so the same view serves
 * as both the root and the title.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;

/**
 * Binding of item_announcements_header (PlaceholderViewHolder): the root TextView, the list title.
 */
public final class AnnouncementsHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView title;

  public AnnouncementsHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementsHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // Inflated with attachToParent false and cast to TextView, so a layout whose root is any other
    // view type fails here with a ClassCastException.
    TextView root = (TextView) inflater.inflate(R.layout.item_announcements_header, parent, false);
    // The root is passed twice on purpose: title and getRoot() return the same TextView, because
    // the layout has no child views to find.
    return new AnnouncementsHeaderBinding(root, root);
  }
}
